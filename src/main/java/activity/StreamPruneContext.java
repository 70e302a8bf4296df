/*
 * Pairs a chain with a set of addresses as an immutable value with data-class semantics. Both are
 * required non-null at construction. Two contexts are equal when they hold the same chain instance
 * and equal address sets, and hashCode combines the same two fields.
 */
package activity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

import chain.Chain;

public final class StreamPruneContext {
    public final Chain chain;
    public final Set addresses;

    public StreamPruneContext(Chain chain, Set addresses) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(addresses, "addresses");
        this.chain = chain;
        this.addresses = addresses;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StreamPruneContext)) return false;
        StreamPruneContext that = (StreamPruneContext) other;
        // Chains are compared by reference, not with equals.
        if (this.chain != that.chain) return false;
        if (!Intrinsics.areEqual(this.addresses, that.addresses)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Chain and addresses 31 and 7 give 7 + 31 * 31 = 968, matching equals on both fields.
        return this.addresses.hashCode() + (this.chain.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "StreamPruneContext(chain=" + this.chain + ", addresses=" + this.addresses + ")";
    }
}
