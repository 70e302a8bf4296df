/*
 * An immutable pair of lower and upper values with value equality, hashing and a readable
 * toString.
 */
package typesystem;

import kotlin.jvm.internal.Intrinsics;

public final class ApproximationBounds {
    public final Object lower;
    public final Object upper;

    public ApproximationBounds(Object lower, Object upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApproximationBounds)) {
            return false;
        }
        ApproximationBounds approximationBounds = (ApproximationBounds) obj;
        // Intrinsics.areEqual treats two nulls as equal, so bounds whose sides are both null
        // compare equal.
        return Intrinsics.areEqual(this.lower, approximationBounds.lower) && Intrinsics.areEqual(this.upper, approximationBounds.upper);
    }

    public final int hashCode() {
        Object lowerBound = this.lower;
        // A null side hashes as 0. For example, lower hash 2 and upper hash 5 give 2*31+5 = 67,
        // consistent with equals.
        int hashCode = (lowerBound == null ? 0 : lowerBound.hashCode()) * 31;
        Object upperBound = this.upper;
        return hashCode + (upperBound != null ? upperBound.hashCode() : 0);
    }

    public final String toString() {
        return "ApproximationBounds(lower=" + this.lower + ", upper=" + this.upper + ')';
    }
}
