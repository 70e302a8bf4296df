package app.indicator;

/** Marks a listener attached to a chart view (ChartCounters pairs a fragment with its chart). */
public interface ChartListener {
}
