/*
 * Immutable wrapper around a token map whose equals, hashCode and toString defer to that map; the
 * map must be non-null for hashCode.
 */
package activity;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class Tokens {
    public final Map tokens;

    public Tokens(Map map) {
        this.tokens = map;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Tokens)) {
            return false;
        }
        if (Intrinsics.areEqual(this.tokens, ((Tokens) obj).tokens)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.tokens.hashCode();
    }

    public final String toString() {
        return "Tokens(tokens=" + this.tokens + ")";
    }
}
