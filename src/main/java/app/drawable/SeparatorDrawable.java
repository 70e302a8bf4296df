/*
 * Paints a background block with optionally rounded top and bottom corners, plus an optional
 * one-pixel line along its top or bottom edge. It is configured through public fields that draw
 * reads each time. The four-int setBounds override caches the bounds in left, top, right and
 * bottom. Colours are resolved from theme roles at draw time, so a theme change shows on the next
 * draw.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

public final class SeparatorDrawable extends Drawable {
    public final Paint fillPaint;
    public final Paint linePaint;

    public final ColorRole defaultLineColor;
    public Integer fillColor;
    public ColorRole fillToken;
    public final ColorRole lineColor;
    public boolean showLine;
    public boolean lineAtTop;
    public float lineStartInset;
    public float lineEndInset;
    public float topRadius;
    public float bottomRadius;

    public int left;
    public int top;
    public int right;
    public int bottom;

    @Override
    public void draw(Canvas canvas) {
        Number resolvedFillColor;
        if (fillToken != null) {
            // A fillToken takes priority over fillColor; when both are null, no fill is drawn.
            resolvedFillColor = ColorResolver.resolve(fillToken);
        } else {
            resolvedFillColor = fillColor;
        }
        if (resolvedFillColor != null) {
            int color = resolvedFillColor.intValue();

            Paint fillPaint = this.fillPaint;
            fillPaint.setColor(color);
            if (topRadius > 0 || bottomRadius > 0) {
                // These locals hide the top and bottom fields within this block, which is why the
                // rectangle below names this.top and this.bottom.
                float top = topRadius;
                float bottom = bottomRadius;

                RectF rect = new RectF(left, this.top, right, this.bottom);
                // addRoundRect takes x,y pairs for top-left, top-right, bottom-right and
                // bottom-left, so the top radius rounds both upper corners and the bottom radius
                // both lower ones.
                float [] radii = {top, top, top, top, bottom, bottom, bottom, bottom};
                Path path = new Path();
                path.addRoundRect(rect, radii, Path.Direction.CW);
                canvas.drawPath(path, fillPaint);
            } else {
                canvas.drawRect(left, top, right, bottom, fillPaint);
            }
        }

        if (showLine) {
            // Offsetting by half the 1 px stroke keeps the line wholly inside the bounds.
            float y = lineAtTop ? (top + 0.5f) : (bottom - 0.5f);

            ColorRole lineColor = this.lineColor;
            int resolvedLineColor = lineColor != null ? ColorResolver.resolve(lineColor) : ThemeColors.colorFor(defaultLineColor);

            Paint linePaint = this.linePaint;
            linePaint.setColor(resolvedLineColor);

            // The insets shorten the line from its left and right ends.
            canvas.drawLine(left + lineStartInset, y, right - lineEndInset, y, linePaint);
        } else {
            ColorResolver.refresh();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.linePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public SeparatorDrawable() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1.0f);
        defaultLineColor = ColorRole.Separator;
        lineColor = defaultLineColor;
    }
}
