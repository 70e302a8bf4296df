package app.indicator;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * Drawing state of one series in a chart: its paint (a stroke, or a fill in FilledLine), whether
 * it is shown, the 0..1 value its show/hide animation is at, and the points and path built for
 * the current frame (dropped, set to null, whenever they must be rebuilt).
 */
public class ChartLine {
    public final DataSeries series;
    public final IndicatorStyle style;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean visible = true;
    public float animatedValue = 1.0f;
    public float[] cachedPoints;
    public Path cachedPath;

    public ChartLine(DataSeries series, IndicatorStyle style) {
        this.series = series;
        this.style = style;
        this.paint.setStyle(Paint.Style.STROKE);
    }
}
