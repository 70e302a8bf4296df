package charts;

import chart.ChartView;

/** A screen part that shows a chart; its chart is restyled when the theme changes. */
public interface ChartFragment {
    ChartView getChart();
}
