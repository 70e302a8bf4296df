package app.chart;

/** A mode value held by the kind-1 SegmentTree payload. */
public enum ChartMode {
}
