/*
 * Pairs a ValueRow with the swap transaction item it shows; TransactionIdSpan reads this row's
 * value label to anchor its popup.
 */
package app.ui.actions;

import app.ui4.ValueRow;

import kotlin.jvm.internal.Intrinsics;

public final class SwapTransactionIdRow {
    public final ValueRow row;
    public final SwapTransactionIdItem item;

    /**
     * Neither argument is checked. equals accepts nulls, but hashCode dereferences both, so both
     * must be non-null before the row is hashed or put in a hash-based collection.
     */
    public SwapTransactionIdRow(ValueRow row, SwapTransactionIdItem item) {
        this.row = row;
        this.item = item;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwapTransactionIdRow)) {
            return false;
        }
        SwapTransactionIdRow other = (SwapTransactionIdRow) obj;
        if (!Intrinsics.areEqual(this.row, other.row)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.item, other.item)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.item.hashCode() + (this.row.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SwapTransactionIdRow(row=" + this.row + ", item=" + this.item + ")";
    }
}
