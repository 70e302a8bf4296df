package app.indicator;

import android.content.Context;

/** The chart of a portfolio section in its pie mode; PortfolioFragment cross-fades it with the stack chart. */
public class PieChartView extends ChartSettings {
    public PieChartView(Context context) {
        super(context);
    }

    /** The line whose slice is picked (touched); null when none is, as after the chart is hidden. */
    public ChartLine selectedLine;

    public final void setSelectedLine(ChartLine line) {
        selectedLine = line;
        invalidate();
    }
}
