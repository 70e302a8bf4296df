/*
 * Abstract base for chart touch handling that is both a GestureDetector listener and a View touch
 * listener, holding the chart, a Highlight, the last gesture, a detector and a mode as public
 * mutable fields. Its one concrete method, handleGestureEnd, reaches the gesture listener's
 * wrapped LineChartView and resets that chart's selection state. It turns markers off, disables
 * highlighting on each data set, clears the highlighted value, sends null to the chart's
 * highlight-change callback and then requests a redraw.
 */
package chart.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import app.chart.LineChartView;

import app.display.ColorMath;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import gesture.ChartGestureAdapter;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import com.github.mikephil.charting.highlight.Highlight;

public abstract class ChartTouchListener extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener {
    public LineChartView chart;
    public Highlight chartListener;
    /**
     * Passed to ColorMath.checkParameter under the name "lastPerformedGesture" when a gesture
     * ends.
     */
    public int lastGesture;

    public GestureDetector gestureDetector;
    public int gestureMode;

    /**
     * Runs when a gesture finishes. It does nothing without a gesture listener, and the listener
     * must be a ChartGestureAdapter whose target is a LineChartView.
     */
    public final void handleGestureEnd(MotionEvent e) {
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        if (listener != null) {
            int gesture = lastGesture;
            ChartGestureAdapter wrapper = (ChartGestureAdapter) listener;
            ColorMath.checkParameter(gesture, "lastPerformedGesture");
            LineChartView target = (LineChartView) wrapper.target;
            // Once the gesture ends, markers and highlights are cleared on the target chart.
            target.setDrawMarkers(false);
            List dataSets = target.getLineData().getDataSets();
            // A null data set list counts as zero, so the loop is skipped and only the highlight
            // reset, callback and redraw run.
            int count = dataSets == null ? 0 : dataSets.size();
            for (int index = 0; index < count; index++) {
                // Each data set is fetched again by index from the target's line data, and must be
                // a LineDataSet for the cast below to succeed.
                ILineDataSet dataSet = target.getLineData().getDataSetByIndex(index);
                Intrinsics.checkNotNullExpressionValue(dataSet, "getDataSetByIndex(...)");
                ((LineDataSet) dataSet).setHighlightEnabled(false);
            }
            // The chart's highlight is cleared before the change callback runs, so the callback's
            // null agrees with the chart's state.
            target.highlightValue(null, false);
            Function1 onHighlightChange = target.getOnHighlightChange();
            if (onHighlightChange != null) {
                // Null tells the listener that no point is highlighted any more.
                onHighlightChange.invoke(null);
            }
            // invalidate schedules a redraw, so the removed markers and highlights disappear from
            // the screen.
            target.invalidate();
        }
    }
}
