/*
 * An immutable pair of start and end indexes with value equality.
 */
package app.chart2;

import app.camera.LogFormatter;

public final class RestoredStackRange {

    public final int startIndex;
    public final int endIndex;

    /**
     * Neither index is checked, so negative values or a start past the end are stored as given.
     */
    public RestoredStackRange(int i, int i2) {
        this.startIndex = i;
        this.endIndex = i2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RestoredStackRange)) {
            return false;
        }
        RestoredStackRange restoredStackRange = (RestoredStackRange) obj;
        return this.startIndex == restoredStackRange.startIndex && this.endIndex == restoredStackRange.endIndex;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so (2, 5) hashes to 2 * 31 + 5 = 67.
        return Integer.hashCode(this.endIndex) + (Integer.hashCode(this.startIndex) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return LogFormatter.i(new StringBuilder("RestoredStackRange(startIndex=").append(this.startIndex).append(", endIndex="), this.endIndex, ')');
    }
}
