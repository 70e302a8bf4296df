package glyph;

/**
 * Told whenever the glyphs of a TextLayoutEngine move, appear or disappear.
 */
public interface AnimatedTextListener {
    void onStateChanged(TextLayoutEngine engine, boolean textChanged);
}
