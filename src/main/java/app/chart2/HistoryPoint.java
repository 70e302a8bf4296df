package app.chart2;

/** One point of a portfolio history series: the API's timestamp (seconds) and the value at it. */
public final class HistoryPoint {
    public final long timestamp;
    public final double value;

    public HistoryPoint(long timestamp, double value) {
        this.timestamp = timestamp;
        this.value = value;
    }
}
