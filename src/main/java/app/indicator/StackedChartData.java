/*
 * Keeps, per index, the sum of non-negative values and the sum of negative values over visible
 * series, each with its own SegmentTree for range queries. The constructor treats every series as
 * visible, and computeStacks can be called again with a new visibility list.
 */
package app.indicator;

import chart.ChartModel;
import java.util.ArrayList;

import collections.CollectionUtils;
import kotlin.collections.CollectionsKt;

public final class StackedChartData extends ChartData {
    public long[] positiveTotals;
    public long[] negativeTotals;
    public SegmentTree positiveTree;
    public SegmentTree negativeTree;

    {
        this.positiveTotals = new long[0];
        this.negativeTotals = new long[0];
    }

    public StackedChartData(ChartModel chartSource) {
        super(chartSource);

        ArrayList<DataSeries> series = this.series;
        ArrayList<Boolean> array = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(series, 10));
        for (DataSeries dataSeries : series) {
            array.add(true);
        }
        computeStacks(array);
    }

    /**
     * At each index, a value of 0 or more adds to the positive total and anything else to the
     * negative total, so values 3, -2 and 5 give 8 and -2. Visibility entries pair with series by
     * position, and missing entries count as visible. Every series must be at least as long as the
     * first.
     */
    public final void computeStacks(ArrayList<Boolean> visibility) {
        ArrayList<DataSeries> series = this.series;
        int length = series.isEmpty() ? 0 : series.get(0).values.length;
        this.positiveTotals = new long[length];
        this.negativeTotals = new long[length];
        for (int m = 0; m < length; m++) {
            int n = 0;
            long p = 0L;
            long q = 0L;

            for (DataSeries each : series) {
                int index = n++;
                if (index < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }

                boolean isVisible = (index >= 0 && visibility.size() > index) ? visibility.get(index) : true;

                if (isVisible) {
                    long r = each.values[m];
                    if (r >= 0L) {
                        p += r;
                    } else {
                        q += r;
                    }
                }
            }

            this.positiveTotals[m] = p;
            this.negativeTotals[m] = q;
        }

        this.positiveTree = new SegmentTree(this.positiveTotals);
        this.negativeTree = new SegmentTree(this.negativeTotals);
    }
}
