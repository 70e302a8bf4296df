package sorting;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

/**
 * Orders activity ids newest first: by the value the selector gives each one, largest first (a null
 * value last). Kinds 3, 4 and 5 are the three orders of DispatchTask kind 9 (previous ids only,
 * main ids only, both); they compare alike.
 */
public final class KeyComparator implements Comparator<Object> {
    public final int kind;
    public final Function1 selector;

    public KeyComparator(int kind, Function1 selector) {
        this.kind = kind;
        this.selector = selector;
    }

    @Override
    public int compare(Object a, Object b) {
        return ComparisonsKt.compareValues((Comparable) this.selector.invoke(b), (Comparable) this.selector.invoke(a));
    }
}
