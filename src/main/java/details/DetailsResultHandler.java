package details;

import app.torrerel.air.walletcore.moshi.MApiTransaction;
import app.ui.actions.TransactionDetailsScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Takes the answer to a details request (result, error). Kind 1 is the transaction details
 * screen's fetch: a fetched activity replaces the shown one only while the screen still shows that
 * activity; a failed fetch leaves the screen as it is.
 */
public final class DetailsResultHandler implements Function2<Object, Object, Unit> {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public DetailsResultHandler(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object result, Object error) {
        TransactionDetailsScreen screen = (TransactionDetailsScreen) this.first;
        String activityId = (String) this.second;
        if (error != null || result == null) {
            return Unit.INSTANCE;
        }
        if (activityId.equals(screen.transaction.getId())) {
            screen.transaction = TransactionDetailsScreen.normalizeTransaction((MApiTransaction) result);
            screen.refresh();
        }
        return Unit.INSTANCE;
    }
}
