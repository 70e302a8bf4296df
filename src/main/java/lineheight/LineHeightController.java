package lineheight;

import glyph.TextLayoutEngine;

/**
 * Drives the layout engine of animated text from outside (a TextLayoutEngine in engine).
 */
public final class LineHeightController {
    public final Object engine;

    public LineHeightController(TextLayoutEngine engine) {
        this.engine = engine;
    }
}
