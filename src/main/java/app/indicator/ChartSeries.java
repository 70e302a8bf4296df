package app.indicator;

/**
 * One series of a ChartModel: its values (one per timestamp), id, display name and the stack and
 * group it is drawn in.
 */
public final class ChartSeries {
    public final long[] values;
    public final String id;
    public final String name;
    public final int stackIndex;
    public final int groupIndex;

    public ChartSeries(long[] values, String id, String name, int stackIndex, int groupIndex) {
        this.values = values;
        this.id = id;
        this.name = name;
        this.stackIndex = stackIndex;
        this.groupIndex = groupIndex;
    }
}
