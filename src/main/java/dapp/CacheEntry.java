/*
 * Immutable record of a timestamp, a required BigInteger amount and an optional address, with
 * value equality over all three fields and a readable text form.
 */
package dapp;

import java.util.Objects;
import app.camera.LogFormatter;

import java.math.BigInteger;

public final class CacheEntry {
    public final long timestamp;
    public final BigInteger amount;
    public final String address;

    public CacheEntry(long timestamp, BigInteger amount, String address) {
        // The amount must be non-null because hashCode calls amount.hashCode() directly; the
        // address may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(amount, "amount");
        this.timestamp = timestamp;
        this.amount = amount;
        this.address = address;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CacheEntry)) {
            return false;
        }
        CacheEntry cacheEntry = (CacheEntry) obj;
        if (this.timestamp != cacheEntry.timestamp) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.amount, cacheEntry.amount)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.address, cacheEntry.address)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order, (hash(timestamp) * 31 + hash(amount)) * 31 +
        // hash(address), and a null address contributes 0.
        return Objects.hashCode(this.address) + ((this.amount.hashCode() + (Long.hashCode(this.timestamp) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CacheEntry(timestamp=");
        sb.append(this.timestamp);
        sb.append(", amount=");
        sb.append(this.amount);
        sb.append(", address=");
        // Hands the builder, the address and the closing ')' to LogFormatter.appendAndClose, which
        // produces the final text.
        return LogFormatter.appendAndClose(sb, this.address, ')');
    }
}
