/*
 * Lets callers recolor an object through a single integer color setter.
 */
package app.ui.chat;

public interface ColorTarget {
    void setColor(int color);
}
