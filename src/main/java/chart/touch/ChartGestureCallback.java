package chart.touch;

import tf.ChartEntry;

import vf.ChartSelection;

/**
 * Binds a chart to a selection listener and reports cleared selections.
 */
public interface ChartGestureCallback {
    void bindChartListener(ChartEntry chartView, ChartSelection gestureListener);

    void onSelectionCleared();

}
