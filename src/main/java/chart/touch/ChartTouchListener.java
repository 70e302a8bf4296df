package chart.touch;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import app.chart.LineChartView;

import app.display.ColorMath;

import wl.NullChecks;

import vl.ActionCallback;

import app.http.client.TaggedWrapper;

import xf.ChartDataSet;

import tf.ChartLineDataSet;

import vf.ChartSelection;

public abstract class ChartTouchListener extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener {
    public LineChartView chart;
    public ChartSelection chartListener;
    public int lastGesture;

    public GestureDetector gestureDetector;
    public int gestureMode;

    /**
     * Runs when a gesture finishes. It does nothing without a gesture listener, and the listener
     * must be a TaggedWrapper whose target is a LineChartView.
     */
    public final void handleGestureEnd(MotionEvent e) {
        ChartGestureListener listener = chart.getOnChartGestureListener();
        if (listener != null) {
            int gesture = lastGesture;
            TaggedWrapper wrapper = (TaggedWrapper) listener;
            ColorMath.checkParameter(gesture, "lastPerformedGesture");
            LineChartView target = (LineChartView) wrapper.target;
            // Once the gesture ends, markers and highlights are cleared on the target chart.
            target.setDrawMarkers(false);
            ArrayList dataSets = target.getLineData().dataSets;
            // A null data set list counts as empty, so no highlight flag is touched.
            int count = dataSets == null ? 0 : dataSets.size();
            for (int index = 0; index < count; index++) {
                ChartDataSet dataSet = target.getLineData().getDataSetByIndex(index);
                NullChecks.checkNotNull(dataSet, "getDataSetByIndex(...)");
                ((ChartLineDataSet) dataSet).drawHighlight = false;
            }
            // The highlight is cleared without the chart's own callback, so onHighlightChange is
            // told explicitly with null.
            target.highlightValue(null, false);
            ActionCallback onHighlightChange = target.getOnHighlightChange();
            if (onHighlightChange != null) {
                onHighlightChange.invoke(null);
            }
            // Redraw so the cleared markers and highlights disappear.
            target.invalidate();
        }
    }
}
