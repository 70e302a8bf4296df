package glyph;

import animation.TextLine;

/**
 * One piece of text (a code point) at its index in the text, drawn at scale.
 */
public final class GlyphRun {
    /** A mutable float, so a run can be scaled while it is drawn. */
    public static final class Scale {
        public float value;

        public Scale(float value) {
            this.value = value;
        }
    }

    public final int index;
    public final TextLine line;
    public final Scale scale = new Scale(1.0f);

    public GlyphRun(int index, TextLine line) {
        this.index = index;
        this.line = line;
    }
}
