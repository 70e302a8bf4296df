// Stand-in for MPAndroidChart, which Maven Central does not serve: only what this project calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Fills down to the bottom of the chart, or to zero when the values cross it. */
public class DefaultFillFormatter implements IFillFormatter {
    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        float chartMin = dataProvider.getYChartMin();
        float chartMax = dataProvider.getYChartMax();
        if (chartMin < 0f && chartMax > 0f) {
            return 0f;
        }
        return chartMin >= 0f ? chartMin : chartMax;
    }
}
