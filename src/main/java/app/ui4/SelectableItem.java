/*
 * Value item carrying only a text size, which it reports through the TextSizeItem contract. Two
 * instances are equal when their sizes match.
 */
package app.ui4;

public final class SelectableItem extends TextSizeItem {

    public final float textSize;


    public SelectableItem(float f) {
        this.textSize = f;
    }

    @Override
    public final float getTextSize() {
        return this.textSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectableItem)) {
            return false;
        }
        SelectableItem other = (SelectableItem) obj;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches Float.hashCode below.
        return Float.compare((float) this.textSize, (float) other.textSize) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode((float) this.textSize);
    }

    @Override
    public final String toString() {
        return "SelectableItem(textSize=" + this.textSize + ')';
    }
}
