/*
 * Identifies a cached result by chain plus width and height, with equals and hashCode written so
 * instances work as hash-map keys. Equal keys share the same chain instance and the same two
 * integers, so they also produce the same hash.
 */
package app.ui.tabs;

import app.camera.LogFormatter;
import chains.Chain;
import app.display.ColorMath;
import kotlin.jvm.internal.Intrinsics;

public final class CacheKey {

    public final Chain chain;
    public final int width;
    public final int height;

    public CacheKey(Chain chain, int width, int height) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        this.chain = chain;
        this.width = width;
        this.height = height;
    }

    @Override // java.lang.Object
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CacheKey)) {
            return false;
        }
        CacheKey that = (CacheKey) object;
        // The chain is compared by reference, not with equals, so two distinct Chain objects never
        // give equal keys even if Chain.equals would match them.
        if (this.chain != that.chain) {
            return false;
        }
        if (this.width != that.width) {
            return false;
        }
        return this.height == that.height;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hash is built in three steps: chain hash times 31, then mixed with width through
        // ColorMath.combine, then height's hash added.
        int seed = this.chain.hashCode() * 31;
        int combined = ColorMath.combine(this.width, seed, 31);
        int hash = Integer.hashCode(this.height) + combined;
        return hash;
    }

    @Override // java.lang.Object
    public final String toString() {
        var sb = new StringBuilder("CacheKey(chain=").append(this.chain).append(", width=").append(this.width).append(", height=");
        var text = LogFormatter.format(sb, this.height, ')');
        return text;
    }
}
