package selection;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import app.chart.LineChartView;
import kotlin.jvm.functions.Function1;
import pricing.PricePoint;

/**
 * A price chart's selection listener: the selected entry (x = time in seconds, y = price) goes to
 * the chart's onHighlightChange as a PricePoint, and a cleared selection as null.
 */
public final class ValueSelectionListener implements OnChartValueSelectedListener {
    public final int kind;
    public final Object target;

    public ValueSelectionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        Function1 onHighlightChange = ((LineChartView) this.target).getOnHighlightChange();
        if (onHighlightChange != null) {
            onHighlightChange.invoke(new PricePoint(e.getX(), e.getY()));
        }
    }

    @Override
    public void onNothingSelected() {
        Function1 onHighlightChange = ((LineChartView) this.target).getOnHighlightChange();
        if (onHighlightChange != null) {
            onHighlightChange.invoke(null);
        }
    }
}
