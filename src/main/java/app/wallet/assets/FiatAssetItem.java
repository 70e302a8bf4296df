/*
 * Immutable pair of a double amount and a string, compared by value like AssetItem but as its own
 * type, so it never equals an AssetItem holding the same values.
 */
package app.wallet.assets;

import kotlin.jvm.internal.Intrinsics;

public final class FiatAssetItem {
    public final double fiat;

    public final String part;

    public FiatAssetItem(double d, String part) {
        this.fiat = d;
        this.part = part;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FiatAssetItem)) {
            return false;
        }
        FiatAssetItem fiatAssetItem = (FiatAssetItem) other;
        return Double.compare(this.fiat, fiatAssetItem.fiat) == 0 && Intrinsics.areEqual(this.part, fiatAssetItem.part);
    }

    @Override
    public final int hashCode() {
        // Mirrors equals: Double.hashCode agrees with Double.compare, so equal instances always
        // hash alike.
        return this.part.hashCode() + (Double.hashCode(this.fiat) * 31);
    }

    @Override
    public final String toString() {
        return "AssetItem(fiat=" + this.fiat + ", part=" + this.part + ')';
    }
}
