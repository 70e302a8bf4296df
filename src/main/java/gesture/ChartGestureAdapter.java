/*
 * Expects target to be a LineChartView. A gesture start turns its markers and highlighting on; an
 * end turns them off, clears the shown highlight, tells the callback and redraws.
 */
package gesture;

import android.view.MotionEvent;

import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import java.util.List;

import app.chart.LineChartView;
import kotlin.jvm.functions.Function1;

/**
 * A price chart's gesture listener: highlights and the marker show only while a finger is on the
 * chart. When the gesture ends they are cleared and onHighlightChange is told null.
 */
public final class ChartGestureAdapter implements OnChartGestureListener {
    public final int kind;
    public final Object target;

    public ChartGestureAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        LineChartView chart = (LineChartView) this.target;
        chart.setDrawMarkers(true);
        setHighlightEnabled(chart, true);
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        LineChartView chart = (LineChartView) this.target;
        chart.setDrawMarkers(false);
        setHighlightEnabled(chart, false);
        // Null clears the highlighted entry, and false keeps the chart's value-selected listener
        // from firing, so only onHighlightChange below hears of it.
        chart.highlightValue(null, false);
        Function1 onHighlightChange = chart.getOnHighlightChange();
        if (onHighlightChange != null) {
            onHighlightChange.invoke(null);
        }
        // Redraws so the cleared marker leaves the screen.
        chart.invalidate();
    }

    private static void setHighlightEnabled(LineChartView chart, boolean enabled) {
        // Without line data there are no data sets to switch, though markers were still set above.
        if (chart.getLineData() == null) {
            return;
        }
        List<ILineDataSet> dataSets = chart.getLineData().getDataSets();
        // Each data set is cast to LineDataSet, so any other ILineDataSet type throws
        // ClassCastException.
        for (ILineDataSet dataSet : dataSets) {
            ((LineDataSet) dataSet).setHighlightEnabled(enabled);
        }
    }
}
