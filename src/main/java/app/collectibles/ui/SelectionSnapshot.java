/*
 * Wraps a set of selected addresses. Equality and hashing follow the set's contents, so snapshots
 * holding the same addresses are equal whatever their insertion order. The constructor stores the
 * set it is given without copying it, so later changes to that set show up here.
 */
package app.collectibles.ui;

import java.util.LinkedHashSet;

public final class SelectionSnapshot {
    public final LinkedHashSet selectedAddresses;

    public SelectionSnapshot(LinkedHashSet linkedHashSet) {
        this.selectedAddresses = linkedHashSet;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (this == obj) {
            return true;
        }
        if (obj instanceof SelectionSnapshot) {
            z = this.selectedAddresses.equals(((SelectionSnapshot) obj).selectedAddresses);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return this.selectedAddresses.hashCode();
    }

    @Override
    public final String toString() {
        return "SelectionSnapshot(selectedAddresses=" + this.selectedAddresses + ")";
    }
}
