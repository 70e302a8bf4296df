/*
 * Draws a horizontal pill-shaped bar: first a rounded track, then each slice as a rectangle whose
 * width is its share of the summed fractions. The slices are clipped to the same rounded shape, so
 * the outer ends stay round. setSlices replaces the list and redraws, and applyTheme re-reads the
 * track colour and redraws.
 */
package app.portfolio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import allocation.AllocationSlice;

import app.core.DensityUtils;

import app.ui3.ThemeAware;

import kotlin.collections.CollectionsKt;

import java.util.List;

import theme.ColorRole;
import theme.ThemeColors;

/**
 * Custom-drawn full-width rounded stacked bar chart.
 */
public final class SliceBarView extends View implements ThemeAware {
    /**
     * Empty by default, so drawing before setSlices shows only the track; setSlices stores the
     * given list reference.
     */
    public List<AllocationSlice> slices = CollectionsKt.emptyList();
    public final Paint fillPaint;
    public final Paint slicePaint;
    public final RectF barRect = new RectF();
    public final RectF sliceRect = new RectF();

    public SliceBarView(Context context) {
        super(context);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(ThemeColors.colorOf(ColorRole.SecondaryBackground));
        slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        slicePaint.setStyle(Paint.Style.FILL);
    }

    public void setSlices(List<AllocationSlice> slices) {
        this.slices = slices;
        invalidate();
    }

    @Override
    public void applyTheme() {
        fillPaint.setColor(ThemeColors.colorOf(ColorRole.SecondaryBackground));
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height is kept as given; otherwise the bar is 8dp tall. The width is always the
        // spec size.
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : DensityUtils.dp(8);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h);
    }

    @Override
    public void onDraw(Canvas canvas) {
        var w = getWidth();
        var h = getHeight();
        if (w <= 0 || h <= 0) return;
        // Half the height gives fully round ends; for example, an 8px bar gets r = 4.
        var r = h / 2f;

        barRect.set(0, 0, w, h);
        canvas.drawRoundRect(barRect, r, r, fillPaint);

        var total = 0.0;
        // Fractions are normalised by their sum, so they need not add to 1. For example, 0.2 and
        // 0.3 on a 200px bar draw 80px and 120px.
        for (var s : slices) total += s.fraction;
        if (total <= 0 || slices.isEmpty()) return;

        // The save and restore limit the rounded clip to the slice drawing.
        canvas.save();
        var clipPath = new Path();
        clipPath.addRoundRect(barRect, r, r, Path.Direction.CW);
        canvas.clipPath(clipPath);

        var x = 0f;
        for (var f : slices) {
            var sliceW = (float) ((f.fraction / total) * w);
            // Zero or negative shares draw nothing and leave x where it is.
            if (sliceW <= 0) continue;
            slicePaint.setColor(f.color);
            sliceRect.set(x, 0, x + sliceW, h);
            canvas.drawRect(sliceRect, slicePaint);
            x += sliceW;
        }

        canvas.restore();
    }
}
