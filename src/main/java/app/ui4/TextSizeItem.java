/*
 * Base type for items that expose a single text size.
 */
package app.ui4;

public abstract class TextSizeItem {
    public abstract float getTextSize();
}
