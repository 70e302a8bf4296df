/*
 * Mutable record of one series' values, cached extremes, range-query tree and grouping indices.
 */
package app.indicator;

public final class DataSeries {
    public long[] values;
    public SegmentTree tree;
    public String id;
    public String name;
    public long maxValue;
    public long minValue;
    public int stackIndex;
    public int groupIndex;
}
