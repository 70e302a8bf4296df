/*
 * Extends ChartData with a per-index total across every series and, in computeLayout, a
 * downsampled copy of each series. The sampling step grows with the column count divided by 140,
 * and each sample holds the largest value seen since the previous one.
 */
package app.indicator;

import chart.ChartModel;
import java.util.ArrayList;

import app.core2.MathUtils;

public final class SampledChartData extends ChartData {
    public long[] totals;
    public long[][] samples;
    public int sampleCount;

    public SampledChartData(ChartModel chartSource) {
        super(chartSource);

        totals = new long[0];
        samples = new long[0][];
        // Needs at least one series, and every series at least as long as the first.
        int length = ((DataSeries) series.get(0)).values.length;
        totals = new long[length];

        for (int m = 0; m < length; ++ m) {
            for (Object n : series) {
                DataSeries s = (DataSeries) n;
                totals[m] += s.values[m];
            }
        }
        new SegmentTree(totals);

        // The super constructor already ran this override, but samples was reset just above, so
        // the layout is computed again.
        computeLayout();
    }

    @Override
    public final void computeLayout() {
        super.computeLayout();
        sampleCount = 0;
        int allColumnsCount = ratios.length;
        ArrayList<DataSeries> seriesList = this.series;
        int seriesCount = seriesList.size();
        float maxVisibleColumns = 140.0f;

        // 280 columns give 280 / 140 = 2, so step is 2 and 140 samples are kept.
        int step = Math.max(1, MathUtils.toInt((float) allColumnsCount / maxVisibleColumns));
        int visibleColumns = Math.max(1, allColumnsCount / step);

        long[][] newSampledValues = new long[seriesCount][];
        for (int m = 0; m < seriesCount; ++ m) {
            newSampledValues[m] = new long[visibleColumns];
        }
        samples = newSampledValues;
        long[] currentBucketMaxes = new long[seriesCount];

        for (int happyDayIndex = 0; happyDayIndex < allColumnsCount; happyDayIndex++) {
            for (int seriesIndex = 0; seriesIndex < seriesCount; seriesIndex++) {
                long currentValue = seriesList.get(seriesIndex).values[happyDayIndex];
                if (currentValue > currentBucketMaxes[seriesIndex]) {
                    currentBucketMaxes[seriesIndex] = currentValue;
                }
            }
            // Samples are written at indices 0, step, 2·step and so on, so sample 0 holds only
            // index 0 and each later sample covers the step indices before it. Bucket maxima start
            // and reset at 0, so negative values sample as 0.
            if (happyDayIndex % step == 0) {
                for (int seriesIndex = 0; seriesIndex < seriesCount; seriesIndex++) {
                    samples[seriesIndex][sampleCount] = currentBucketMaxes[seriesIndex];
                    currentBucketMaxes[seriesIndex] = 0L;
                }
                sampleCount ++;
                if (sampleCount >= visibleColumns) break;
            }
        }
    }
}
