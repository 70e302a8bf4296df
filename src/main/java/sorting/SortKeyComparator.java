package sorting;

import java.util.Comparator;

import app.torrerel.air.walletcore.models.MSavedAddress;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders saved-address suggestions. Kind 13 sorts saved addresses by name (a null name first).
 */
public final class SortKeyComparator implements Comparator<Object> {
    public final int kind;

    public SortKeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 13:
            default:
                return ComparisonsKt.compareValues(((MSavedAddress) a).getName(), ((MSavedAddress) b).getName());
        }
    }
}
