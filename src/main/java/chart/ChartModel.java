package chart;

import java.util.ArrayList;

import app.indicator.ChartSeries;

/**
 * Input of a chart: the shared timestamps and one value series per line; ChartData copies both.
 */
public final class ChartModel {
    public final long[] timestamps;
    public final ArrayList<ChartSeries> series;

    public ChartModel(long[] timestamps, ArrayList<ChartSeries> series) {
        this.timestamps = timestamps;
        this.series = series;
    }
}
