package app.logs;

import android.view.View;

import app.chart.LineChartView;
import app.ui3.ChartOverlayView;
import app.ui3.DismissAnimation;

/**
 * The views of the logs sheet, top to bottom: a header, a title and a subtitle, then three
 * sections divided by 12dp gaps (a row and a label each, the second followed by the chart), and
 * the four 50dp fields at the bottom. ViewFactory's default kind adds them to one layout and
 * LogsConstraints stacks them.
 */
public final class LogsLayout {
    public final View header;
    public final View title;
    public final View subtitle;
    public final ChartOverlayView divider1;
    public final View row1;
    public final View label1;
    public final ChartOverlayView divider2;
    public final View row2;
    public final View label2;
    public final LineChartView chart;
    public final ChartOverlayView divider3;
    public final View row3;
    public final DismissAnimation dismissTop;
    public final DismissAnimation dismissMiddle;
    public final DismissAnimation dismissBottom;
    public final DismissAnimation dismissFooter;

    public LogsLayout(View header, View title, View subtitle, ChartOverlayView divider1, View row1, View label1,
            ChartOverlayView divider2, View row2, View label2, LineChartView chart, ChartOverlayView divider3, View row3,
            DismissAnimation dismissTop, DismissAnimation dismissMiddle, DismissAnimation dismissBottom, DismissAnimation dismissFooter) {
        this.header = header;
        this.title = title;
        this.subtitle = subtitle;
        this.divider1 = divider1;
        this.row1 = row1;
        this.label1 = label1;
        this.divider2 = divider2;
        this.row2 = row2;
        this.label2 = label2;
        this.chart = chart;
        this.divider3 = divider3;
        this.row3 = row3;
        this.dismissTop = dismissTop;
        this.dismissMiddle = dismissMiddle;
        this.dismissBottom = dismissBottom;
        this.dismissFooter = dismissFooter;
    }

    /** Every view, in the order they are stacked. */
    public final View[] views() {
        return new View[]{header, title, subtitle, divider1, row1, label1, divider2, row2, label2, chart, divider3, row3,
                dismissTop, dismissMiddle, dismissBottom, dismissFooter};
    }
}
