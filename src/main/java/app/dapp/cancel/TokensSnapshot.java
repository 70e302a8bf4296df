/*
 * Immutable snapshot pairing a display currency with a token map and a list, compared and hashed
 * on all three fields.
 */
package app.dapp.cancel;

import java.util.ArrayList;
import java.util.Map;

import currency.Currency2;

import kotlin.jvm.internal.Intrinsics;

public final class TokensSnapshot {
    public final Currency2 currency;
    public final Map tokens;
    public final ArrayList list;

    public TokensSnapshot(Currency2 currency, Map map, ArrayList arrayList) {
        // The currency is required; the map may be null, and the list must be non-null because
        // equals and hashCode call it directly.
        Intrinsics.checkNotNullParameter(currency, "currency");
        this.currency = currency;
        this.tokens = map;
        this.list = arrayList;
    }

    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof TokensSnapshot)) return false;
            object = (TokensSnapshot)object;
            // The currency is compared by identity, not with equals.
            if (this.currency != ((TokensSnapshot)object).currency) return false;
            if (!Intrinsics.areEqual(this.tokens, ((TokensSnapshot)object).tokens)) return false;
            if (!this.list.equals(((TokensSnapshot)object).list)) return false;
            return true;
        }
        return true;
    }

    public final int hashCode() {
        int n = this.currency.hashCode();
        int n2 = this.tokens == null ? 0 : this.tokens.hashCode();
        // Example: currency hash 3, a null map and list hash 5 give (3 * 31 + 0) * 31 + 5 = 2888.
        return (n * 31 + n2) * 31 + this.list.hashCode();
    }

    public final String toString() {
        return "Tokens(currency=" + this.currency + ", tokens=" + this.tokens + ", list=" + this.list + ')';
    }
}
