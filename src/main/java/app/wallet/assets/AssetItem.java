/*
 * Immutable pair of a double amount and a string, compared by value. equals uses Double.compare,
 * so two NaN amounts are equal while 0.0 and -0.0 are not. This keeps equals consistent with
 * hashCode, which is 31 times the amount's hash plus the string's hash.
 */
package app.wallet.assets;

import kotlin.jvm.internal.Intrinsics;

public final class AssetItem {
    public final double fiat;

    public final String part;

    public AssetItem(double d, String part) {
        this.fiat = d;
        this.part = part;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AssetItem)) {
            return false;
        }
        AssetItem assetItem = (AssetItem) other;
        return Double.compare(this.fiat, assetItem.fiat) == 0 && Intrinsics.areEqual(this.part, assetItem.part);
    }

    @Override
    public final int hashCode() {
        return this.part.hashCode() + (Double.hashCode(this.fiat) * 31);
    }

    @Override
    public final String toString() {
        return "AssetItem(fiat=" + this.fiat + ", part=" + this.part + ')';
    }
}
