/*
 * Value item holding one text size, with its equality, hash and text form built from that size. It
 * has the same shape as SelectableItem, but the two types never compare equal to each other.
 */
package app.ui4;

public final class ViewItem extends TextSizeItem {

    public final float textSize;


    public ViewItem(float f) {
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
        if (!(obj instanceof ViewItem)) {
            return false;
        }
        ViewItem other = (ViewItem) obj;
        // Float.compare makes NaN equal to NaN and keeps 0.0 and -0.0 apart, consistent with
        // Float.hashCode.
        return Float.compare((float) this.textSize, (float) other.textSize) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode((float) this.textSize);
    }

    @Override
    public final String toString() {
        return "ViewItem(textSize=" + this.textSize + ')';
    }
}
