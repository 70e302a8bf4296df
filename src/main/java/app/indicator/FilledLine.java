/*
 * ChartLine variant whose paint fills shapes, with anti-aliasing turned off when
 * ChartSettings.disableAntiAlias is set.
 */
package app.indicator;

import android.graphics.Paint;

public class FilledLine extends ChartLine {
    public FilledLine(DataSeries line, IndicatorStyle style) {
        super(line, style);
        this.paint.setStyle(Paint.Style.FILL);
        if (ChartSettings.disableAntiAlias) {
            this.paint.setAntiAlias(false);
        }
    }
}
