/*
 * Token entry keyed by slug, holding the priced token when one is known and an unknown marker.
 * Each item carries a lazily built flow, created on first access from the item itself; it takes no
 * part in equality, hash or text.
 */
package app.dapp.cancel;

import app.torrerel.air.walletcore.moshi.ApiTokenWithPrice;

import text.ArgEncoder;

import kotlin.Lazy;
import kotlin.LazyKt;

import nft.sheet.ViewActionRunnable;

import kotlin.jvm.internal.Intrinsics;

public final class TokenItem {
    public final String slug;
    public final ApiTokenWithPrice token;
    public final boolean isUnknown;
    /**
     * Built once, on the first request for its value, by a ViewActionRunnable bound to this item.
     */
    public final Lazy flow;

    public TokenItem(String string, ApiTokenWithPrice apiTokenWithPrice, boolean bl) {
        this.slug = string;
        this.token = apiTokenWithPrice;
        this.isUnknown = bl;
        ViewActionRunnable initializer = new ViewActionRunnable(17, this);
        this.flow = LazyKt.lazy(initializer);
    }

    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof TokenItem)) {
            return false;
        }
        object = (TokenItem)object;
        if (!Intrinsics.areEqual(this.slug, ((TokenItem)object).slug)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.token, ((TokenItem)object).token)) {
            return false;
        }
        if (this.isUnknown == ((TokenItem)object).isUnknown) return true;
        return false;
    }

    public final int hashCode() {
        int n = this.slug.hashCode();
        // The token may be null and then adds 0 to the hash; the slug must be non-null here
        // because its hashCode is called directly.
        int n2 = this.token == null ? 0 : this.token.hashCode();
        int n3 = Boolean.hashCode(this.isUnknown);
        return (n * 31 + n2) * 31 + n3;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Token(slug=");
        stringBuilder.append(this.slug);
        stringBuilder.append(", token=");
        stringBuilder.append((Object)this.token);
        stringBuilder.append(", isUnknown=");
        return ArgEncoder.appendClosing(stringBuilder, this.isUnknown, ')');
    }
}
