package ordering;

import java.util.List;
import java.util.Map;

import app.torrerel.air.walletcore.moshi.MApiTransaction;
import kotlin.jvm.functions.Function1;

/**
 * The sort key of an activity id: the timestamp of the activity under that id in byId. An unknown
 * id or a null timestamp counts as 0. ids is the order the sorted list replaces (DispatchTask kind 9
 * passes its order as it stands before sorting); kind tells the three orders apart (0 previous ids
 * only, 1 main ids only, 2 both), which all key alike.
 */
public final class OrderKey implements Function1<Object, Object> {
    public final Map byId;
    public final List ids;
    public final int kind;

    public OrderKey(Map byId, List ids, int kind) {
        this.byId = byId;
        this.ids = ids;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object id) {
        MApiTransaction activity = (MApiTransaction) this.byId.get((String) id);
        Long timestamp = activity != null ? activity.getTimestamp() : null;
        return timestamp != null ? timestamp : 0L;
    }
}
