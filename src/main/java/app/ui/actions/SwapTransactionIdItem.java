/*
 * Immutable value pairing an optional display label with a required swap transaction reference.
 * Two items are equal only when both label and reference are equal, and two null labels count as
 * equal.
 */
package app.ui.actions;

import java.util.Objects;
import app.torrerel.air.walletcore.moshi.MApiSwapTransactionRef;

import kotlin.jvm.internal.Intrinsics;

public final class SwapTransactionIdItem {
    public final String label;
    public final MApiSwapTransactionRef transactionId;

    public SwapTransactionIdItem(String str, MApiSwapTransactionRef mApiSwapTransactionRef) {
        // Only the reference is null-checked; the label may be null.
        Intrinsics.checkNotNullParameter(mApiSwapTransactionRef, "transactionId");
        this.label = str;
        this.transactionId = mApiSwapTransactionRef;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwapTransactionIdItem)) {
            return false;
        }
        SwapTransactionIdItem swapTransactionIdItem = (SwapTransactionIdItem) obj;
        if (!Intrinsics.areEqual(this.label, swapTransactionIdItem.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transactionId, swapTransactionIdItem.transactionId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null label hashes as 0, so a reference hashing to 5 gives 5 with a null label and 5 +
        // 2 * 31 = 67 with a label hashing to 2.
        return this.transactionId.hashCode() + (Objects.hashCode(this.label) * 31);
    }

    @Override
    public final String toString() {
        return "SwapTransactionIdItem(label=" + this.label + ", transactionId=" + this.transactionId + ")";
    }
}
