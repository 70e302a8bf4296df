/*
 * Chart marker that holds three theme-coloured paints: a dashed stroke and two filled paints for
 * background and tint. The constructor sets their styles and then calls applyTheme, so the colours
 * match the current theme before the view is used. applyTheme can be called again later to resolve
 * the colours afresh.
 */
package app.chart;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import app.ui3.ThemeAware;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.utils.MPPointF;
import theme.ColorRole;
import theme.ThemeColors;

public final class DashedGuideView extends MarkerView implements ThemeAware {
    public final Paint dashPaint;
    public final Paint backgroundPaint;
    public final Paint tintPaint;
    public final boolean isVisible;


    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height, so it sits centred
        // above the touched point with its bottom edge on it.
        return new MPPointF(-(getWidth() / 2.0f), -getHeight());
    }

    @Override
    public final void applyTheme() {
        this.dashPaint.setColor(ThemeColors.resolve(ColorRole.Tint));
        this.backgroundPaint.setColor(ThemeColors.resolve(ColorRole.Background));
        this.tintPaint.setColor(ThemeColors.resolve(ColorRole.Tint));
    }

    @Override
    public final boolean isThemeChanged() {
        // Returns the flag that the constructor sets to true once the paints are styled and
        // coloured.
        return this.isVisible;
    }

    public DashedGuideView(Context context) {
        super(context);
        this.dashPaint = new Paint();
        Paint background = new Paint();
        Paint.Style style = Paint.Style.FILL_AND_STROKE;
        background.setStyle(style);
        this.backgroundPaint = background;
        Paint tint = new Paint();
        tint.setStyle(style);
        this.tintPaint = tint;
        Paint dash = this.dashPaint;
        dash.setStyle(Paint.Style.STROKE);
        dash.setStrokeWidth(2.0f);
        // Dash pattern of 10 units drawn and 10 units gap, starting at phase 0.
        dash.setPathEffect(new DashPathEffect(new float[]{10.0f, 10.0f}, 0.0f));
        applyTheme();
        this.isVisible = true;
    }
}
