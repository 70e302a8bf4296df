package app.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.view.View;

import java.util.ArrayList;

/**
 * Base of the chart views: the lines it draws (one ChartLine per series), the horizontal grid
 * lines and bottom date labels in place now (the animators swap them), and whether changes are
 * animated. Each visible line is drawn across the width, scaled between the lowest and highest
 * value of the visible series.
 */
public class ChartSettings extends View {
    /** Turns anti-aliasing off for the filled lines (FilledLine). */
    public static boolean disableAntiAlias;

    public final ArrayList<ChartLine> lines = new ArrayList<>();
    public final ArrayList horizontalLines = new ArrayList();
    public final ArrayList bottomSignatureDate = new ArrayList();
    /** Set when the small picker chart must be rebuilt on the next draw. */
    public boolean invalidatePickerChart = true;
    public boolean animated = true;

    public ChartSettings(Context context) {
        super(context);
    }

    public final ArrayList<ChartLine> getLines() {
        return lines;
    }

    public final ArrayList getHorizontalLines() {
        return horizontalLines;
    }

    public final ArrayList getBottomSignatureDate() {
        return bottomSignatureDate;
    }

    public final void setInvalidatePickerChart(boolean invalidate) {
        invalidatePickerChart = invalidate;
    }

    public final void setAnimated(boolean animated) {
        this.animated = animated;
    }

    /** Drops every line's built points and path and redraws (after lines were shown or hidden). */
    public void refresh() {
        for (ChartLine line : lines) {
            line.cachedPoints = null;
            line.cachedPath = null;
        }
        invalidatePickerChart = true;
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refresh();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long min = Long.MAX_VALUE;
        long max = Long.MIN_VALUE;
        for (ChartLine line : lines) {
            if (!line.visible || line.series.values == null) {
                continue;
            }
            for (long value : line.series.values) {
                min = Math.min(min, value);
                max = Math.max(max, value);
            }
        }
        if (min > max) {
            return;
        }
        float range = max == min ? 1.0f : (float) (max - min);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        for (ChartLine line : lines) {
            long[] values = line.series.values;
            if (!line.visible || values == null || values.length == 0) {
                continue;
            }
            if (line.cachedPath == null) {
                float[] points = new float[values.length * 2];
                Path path = new Path();
                for (int i = 0; i < values.length; i++) {
                    float x = getPaddingLeft() + (values.length == 1 ? 0.0f : width * i / (values.length - 1));
                    float y = getPaddingTop() + height - (height * (values[i] - min) / range);
                    points[i * 2] = x;
                    points[i * 2 + 1] = y;
                    if (i == 0) {
                        path.moveTo(x, y);
                    } else {
                        path.lineTo(x, y);
                    }
                }
                line.cachedPoints = points;
                line.cachedPath = path;
            }
            line.paint.setAlpha((int) (255 * line.animatedValue));
            canvas.drawPath(line.cachedPath, line.paint);
        }
        invalidatePickerChart = false;
    }
}
