package sorting;

import java.util.Comparator;

import app.torrerel.air.walletcore.models.MAccount;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders suggestion lists. Kind 12 sorts accounts by name (a null name first).
 */
public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 12:
            default:
                return ComparisonsKt.compareValues(((MAccount) a).name, ((MAccount) b).name);
        }
    }
}
