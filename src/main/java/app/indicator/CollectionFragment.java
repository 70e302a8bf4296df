package app.indicator;

/**
 * One set of a chart's horizontal grid lines: the values they mark, for the value range shown.
 * When the range changes, the new set fades in over the old one, and the set in place is kept in
 * ChartSettings.horizontalLines.
 */
public final class CollectionFragment {
    public final long[] values;

    public CollectionFragment(long[] values) {
        this.values = values;
    }
}
