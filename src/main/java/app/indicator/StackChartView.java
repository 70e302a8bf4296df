package app.indicator;

import android.content.Context;

/**
 * The chart of a portfolio section in its stacked mode, with the legend shown over the point
 * the user selects (hidden together with the chart when the section switches to its pie).
 */
public class StackChartView extends ChartSettings {
    public final LegendBase legendSignatureView;

    public StackChartView(Context context) {
        super(context);
        legendSignatureView = new LegendBase(context);
    }

    public final LegendBase getLegendSignatureView() {
        return legendSignatureView;
    }
}
