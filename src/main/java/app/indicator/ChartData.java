/*
 * Copies a ChartModel's timestamps and series into DataSeries objects and records each series'
 * extremes. computeLayout then derives normalized x ratios, overall extremes, per-series
 * SegmentTrees, axis labels and the step between columns. The find methods binary-search the
 * ratios array, so they need computeLayout to have run and rely on timestamps being ascending.
 * Subclasses override computeLayout, and this constructor calls it, so an override runs before the
 * subclass constructor body.
 */
package app.indicator;

import chart.ChartModel;
import java.util.ArrayList;
import java.util.Locale;
import java.util.NoSuchElementException;

import app.collections.ListUtils;

public class ChartData {
    public long[] timestamps;
    public float[] ratios;
    public ArrayList<DataSeries> series;
    public String[] labels;
    public float stepRatio;
    public final int startOffset;
    public final int endOffset;
    public final long interval;
    public long maxValue;
    public long minValue;

    public ChartData(ChartModel chartSource) {
        super();

        long[] sourceTimestamps = chartSource.timestamps;
        long[] result = new long[sourceTimestamps.length];
        // The source arrays are copied, so later changes to the ChartModel do not reach this
        // object.
        System.arraycopy(sourceTimestamps, 0, result, 0, sourceTimestamps.length);
        timestamps = result;
        ArrayList<ChartSeries> sourceSeries = chartSource.series;

        ArrayList<DataSeries> arr = new ArrayList<>(sourceSeries.size());
        for (ChartSeries chartSeries : sourceSeries) {
            long[] sourceValues = chartSeries.values;
            long[] result2 = new long[sourceValues.length];
            System.arraycopy(sourceValues, 0, result2, 0, sourceValues.length);

            DataSeries dataSeries = new DataSeries();
            dataSeries.values = result2;
            dataSeries.tree = null;
            dataSeries.id = chartSeries.id;
            dataSeries.name = chartSeries.name;
            dataSeries.maxValue = 0L;
            dataSeries.minValue = Long.MAX_VALUE;
            dataSeries.stackIndex = chartSeries.stackIndex;
            dataSeries.groupIndex = chartSeries.groupIndex;

            // Largest value, or 0 when the series is empty
            long max = 0L;
            if (result2.length != 0) {
                max = result2[0];
                for (int k = 1; k < result2.length; k++) {
                    if (max < result2[k]) {
                        max = result2[k];
                    }
                }
            }
            dataSeries.maxValue = max;

            // Smallest value, or Long.MAX_VALUE when the series is empty
            long[] values = dataSeries.values;
            long min = Long.MAX_VALUE;
            if (values.length != 0) {
                min = values[0];
                for (int k = 1; k < values.length; k++) {
                    if (min > values[k]) {
                        min = values[k];
                    }
                }
            }
            dataSeries.minValue = min;

            arr.add(dataSeries);
        }

        series = arr;
        startOffset = 0;
        endOffset = 0;
        // interval is the gap between the first two timestamps; with fewer than two timestamps it
        // falls back to the constant 86400000.
        interval = timestamps.length > 1 ? (timestamps[1] - timestamps[0]) : 86400000L;
        computeLayout();
    }

    {
        // Runs before every constructor body, giving each array a non-null empty default and
        // minValue the same Long.MAX_VALUE no-data marker used for empty series.
        long[] array = new long[0];
        timestamps = array;
        ratios = new float[0];
        labels = new String[0];
        series = new ArrayList<>();
        minValue = Long.MAX_VALUE;
    }

    /**
     * Returns the last index at or after startIndex whose ratio is not above targetRatio, and a
     * target of exactly 1.0 maps straight to the last index. With ratios 0, .25, .5, .75, 1 and
     * target .6, mid 2 has .5 < .6 < .75, giving 2. A target below ratios[startIndex] ends the
     * loop with right = startIndex - 1.
     */
    public final int findIndexAtRatio(int startIndex, float targetRatio) {
        if (targetRatio == 1.0f) {
            return ratios.length - 1;
        }
        int left = startIndex;
        int right = ratios.length - 1;

        while (left <= right) {
            int mid = (left + right) >>> 1;
            float midRatio = ratios[mid];

            if (targetRatio > midRatio && (mid == ratios.length - 1 || targetRatio < ratios[mid + 1])) {
                return mid;
            } else if (targetRatio == midRatio) {
                return mid;
            } else if (targetRatio < midRatio) {
                right = mid - 1;
            } else {
                left = mid + 1;
            }
        }

        return right;
    }

    /**
     * Same search as findIndexAtRatio but bounded to startIndex..endIndex; targets outside the
     * range are clamped to its ends before searching, so results stay inside it.
     */
    public final int findIndexInRange(float targetRatio, int startIndex, int endIndex) {
        if (targetRatio <= ratios[startIndex]) return startIndex;
        if (targetRatio >= ratios[endIndex]) return endIndex;

        int left = startIndex;
        int right = endIndex;

        while (left <= right) {
            int mid = (left + right) >>> 1;
            float midRatio = ratios[mid];

            if (targetRatio > midRatio && (mid == ratios.length - 1 || targetRatio < ratios[mid + 1])) {
                return mid;
            } else if (targetRatio == midRatio) {
                return mid;
            } else if (targetRatio < midRatio) {
                right = mid - 1;
            } else {
                left = mid + 1;
            }
        }

        return right;
    }

    /**
     * Returns the first index whose ratio is not below startRatio. With ratios 0, .25, .5, .75, 1
     * and .6, mid 2 (.5) is too low so left moves to 3, and at mid 3 .6 lies between .5 and .75,
     * giving 3. A ratio of 0 or fewer than two points gives 0, and a ratio past every entry
     * returns ratios.length.
     */
    public final int findFirstIndex(float startRatio) {
        if (startRatio == 0.0f || ratios.length < 2) return 0;

        int left = 0;
        int right = ratios.length - 1;

        while (left <= right) {
            int mid = (left + right) >>> 1;
            float midRatio = ratios[mid];

            if (startRatio < midRatio && (mid == 0 || startRatio > ratios[mid - 1])) {
                return mid;
            } else if (startRatio == midRatio) {
                return mid;
            } else if (startRatio < midRatio) {
                right = mid - 1;
            } else {
                left = mid + 1;
            }
        }

        return left;
    }

    public void computeLayout() {
        // With no timestamps every derived field keeps its previous value.
        if (timestamps.length == 0) return;

        long localMinTotal = Long.MAX_VALUE;
        maxValue = 0L;

        long startTime = timestamps[0];
        long endTime = timestamps[timestamps.length - 1];
        // duration is a float, so the ratio division below is floating point; timestamps 100, 200,
        // 300 give ratios 0, 0.5, 1.
        float duration = endTime - startTime;

        ratios = new float[timestamps.length];
        // A single point has zero duration, so it is placed at ratio 1 instead of being divided by
        // zero.
        if (timestamps.length == 1) {
            ratios[0] = 1f;
        } else {
            for (int i = 0; i < timestamps.length; i++) {
                long t = timestamps[i];
                ratios[i] = (t - startTime) / duration;
            }
        }

        // maxValue starts at 0, so the overall maximum is never negative, and the minimum stays
        // Long.MAX_VALUE when there are no series. Each series gets a fresh SegmentTree built from
        // its current values.
        for (final DataSeries dataSeries : this.series) {
            long max = dataSeries.maxValue;
            if (max > maxValue) maxValue = max;
            long min = dataSeries.minValue;
            if (min < localMinTotal) localMinTotal = min;

            dataSeries.tree = new SegmentTree(dataSeries.values);
        }
        minValue = localMinTotal;

        long totalTime = endTime - startTime;
        // Ten labels beyond the number of intervals spanned, so timestamps 0 to 1000 with interval
        // 100 give 20 labels. interval must be non-zero here, or this division throws
        // ArithmeticException.
        int labelCount = (int) (totalTime / interval) + 10;

        String[] newLabels = new String[labelCount];
        for (int arrayIndex = 0; arrayIndex < labelCount; arrayIndex++) {
            newLabels[arrayIndex] = "";
        }
        labels = newLabels;

        for (int w = 0; w < labelCount; w++) {
            String timeLabel;
            // An interval of exactly 1 builds labels from the index alone, as 00:00, 01:00 and so
            // on. Otherwise each label formats start + interval × index, as hours and minutes
            // below the constant 86400000 and as month and day at or above it.
            if (interval == 1) {
                timeLabel = String.format(Locale.ENGLISH, "%02d:00", w);
            } else {
                long timestamp = startTime + interval * w;
                String pattern = interval < 86400000L ? "HH:mm" : "MMM d";
                String date2 = ChartFormats.formatDate(timestamp, pattern);
                timeLabel = date2;
            }
            labels[w] = timeLabel;
        }

        long lastTimestamp = ListUtils.maxValue(timestamps);
        if (timestamps.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        } else {
            long firstTimestamp = timestamps[0];
            // stepRatio is one interval as a fraction of the whole span, so a span of 1000 with
            // interval 100 gives 0.1; a zero span gives 0 rather than a division by zero.
            if (lastTimestamp == firstTimestamp) {
                stepRatio = 0.0f;
            } else {
                float intervalFloat = interval;
                long lastOfNewArray = ListUtils.maxValue(timestamps);
                if (timestamps.length == 0) {
                    throw new NoSuchElementException("Array is empty.");
                }
                long firstOfNewArray = timestamps[0];
                stepRatio = intervalFloat / (lastOfNewArray - firstOfNewArray);
            }
        }
    }
}
