/*
 * Callback contract with two methods: one takes a chart Entry with its Highlight, the other
 * reports that the selection was cleared.
 */
package chart.touch;

import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.highlight.Highlight;

public interface ChartGestureCallback {
    void bindChartListener(Entry chartView, Highlight gestureListener);

    void onSelectionCleared();

}
