package sorting;

import java.util.Comparator;
import java.util.Map;

import app.chart2.DatasetSeries;
import app.chart2.HistoryPoint;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

/**
 * The orders of the portfolio charts, picked by kind. As a Comparator: 18 and 19 put map entries
 * with the larger value first (asset categories, chains); 22 and 23 put history points in time
 * order. As a selector (kind 21): a dataset series' impact, which ComparatorAdapter turns into an
 * order.
 */
public final class SortKey implements Comparator<Object>, Function1<Object, Object> {
    public final int kind;

    public SortKey(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (this.kind) {
            case 18:
            case 19:
                return ComparisonsKt.compareValues((Comparable) ((Map.Entry) b).getValue(), (Comparable) ((Map.Entry) a).getValue());
            default:
                return ComparisonsKt.compareValues(((HistoryPoint) a).timestamp, ((HistoryPoint) b).timestamp);
        }
    }

    @Override
    public Object invoke(Object item) {
        return ((DatasetSeries) item).impact;
    }
}
