/*
 * An immutable value type: equals compares all four fields, and hashCode mixes the same four, so
 * entries that are equal also hash alike.
 */
package state;

/** One entry of an allocation breakdown: its key (a category or chain id), shown label, colour (ARGB) and share (0..1). */
public final class ChartEntry {
    public final String key;
    public final String label;
    public final int color;
    public final double share;

    public ChartEntry(String key, String label, int color, double share) {
        this.key = key;
        this.label = label;
        this.color = color;
        this.share = share;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChartEntry)) {
            return false;
        }
        ChartEntry that = (ChartEntry) other;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // how the boxed Double inside hashCode behaves.
        return this.key.equals(that.key) && java.util.Objects.equals(this.label, that.label) && this.color == that.color
                && Double.compare(this.share, that.share) == 0;
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes color and share, so their hashes follow Integer and Double equality.
        return java.util.Objects.hash(this.key, this.label, this.color, this.share);
    }

    @Override
    public final String toString() {
        return "ChartEntry(key=" + this.key + ", label=" + this.label + ", color=" + this.color + ", share=" + this.share + ")";
    }
}
