package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Reserves a fixed horizontal width in text without drawing anything.
 */
public final class FixedWidthSpan extends ReplacementSpan {

    public final int width;

    public FixedWidthSpan(int width) {
        this.width = width;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // width is in pixels. fm is left as it is, so the span never changes the line height.
        return width;
    }

    @Override
    public void draw(
            Canvas canvas, CharSequence text, int start, int end,
            float x, int top, int y, int bottom, Paint paint
    ) {
        // Don't draw anything for reserved space
    }
}
