package glyph;

import java.util.ArrayList;
import java.util.Iterator;

import animation.AnimatedTextDrawable;

/**
 * The glyphs of an AnimatedTextDrawable, with the text version they show; iterating gives a
 * snapshot, so the engine may change while a frame is drawn.
 */
public final class GlyphList implements Iterable {
    public final AnimatedTextDrawable drawable;
    public final TextLayoutEngine engine;
    public long textVersion;
    public boolean hasText;

    public GlyphList(AnimatedTextDrawable drawable) {
        this.drawable = drawable;
        this.engine = new TextLayoutEngine(drawable);
    }

    @Override
    public final Iterator iterator() {
        return new ArrayList(this.engine.glyphs).iterator();
    }
}
