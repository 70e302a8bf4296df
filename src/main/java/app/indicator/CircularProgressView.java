/*
 * Draws an open ring covering 270 degrees inside a fixed square size; the setters change its
 * color, stroke width and size and trigger a redraw or re-layout.
 */
package app.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class CircularProgressView extends View {
    public final Paint paint;
    public int size;

    public CircularProgressView(Context context) {
        super(context);
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(4.0f);
        this.paint = strokePaint;
        size = 24;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Paint drawPaint = this.paint;
        float strokePadding = drawPaint.getStrokeWidth();
        // The arc starts at the top (-90 degrees) and sweeps clockwise; insetting by the stroke
        // width keeps the stroke inside the view bounds.
        canvas.drawArc(strokePadding, strokePadding, (float) getWidth() - strokePadding, (float) getHeight() - strokePadding, -90.0f, 270.0f, false, drawPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores both measure specs and always requests a square of size pixels.
        int i = this.size;
        setMeasuredDimension(i, i);
    }

    public final void setProgressColor(int color) {
        this.paint.setColor(color);
        invalidate();
    }

    public final void setSize(int newSize) {
        this.size = newSize;
        requestLayout();
    }

    public final void setStrokeWidth(float newWidth) {
        this.paint.setStrokeWidth(newWidth);
        invalidate();
    }
}
