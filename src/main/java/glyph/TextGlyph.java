package glyph;

import android.graphics.RectF;

/**
 * A run as placed by the engine: it moves from fromX to toX and fades from fromAlpha to toAlpha
 * while a change animates. A removing glyph fades out and is dropped at the end.
 */
public final class TextGlyph {
    public Object item;
    public boolean removing;
    public float fromX;
    public float toX;
    public float fromAlpha;
    public float toAlpha;
    public float x;
    public float alpha;
    private final RectF bounds = new RectF();

    public TextGlyph(GlyphRun item, float x, float alpha) {
        this.item = item;
        this.fromX = x;
        this.toX = x;
        this.x = x;
        this.fromAlpha = alpha;
        this.toAlpha = alpha;
        this.alpha = alpha;
    }

    public final void setProgress(float progress) {
        this.x = this.fromX + (this.toX - this.fromX) * progress;
        this.alpha = this.fromAlpha + (this.toAlpha - this.fromAlpha) * progress;
    }

    public final RectF getBounds() {
        GlyphRun run = (GlyphRun) this.item;
        this.bounds.set(this.x, 0.0f, this.x + run.line.width * run.scale.value, run.line.height * run.scale.value);
        return this.bounds;
    }

    public final float getAlpha() {
        return this.alpha;
    }
}
