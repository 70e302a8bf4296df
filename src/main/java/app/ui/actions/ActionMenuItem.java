package app.ui.actions;

import app.nav.NavigationActivity;
import app.nav.NavigationController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs once the form that repeats a transaction (send or swap) is presented over its details
 * (kind 0): the details' sheet is taken out from under the form, so closing the form goes back to
 * where the details were opened from.
 */
public final class ActionMenuItem implements Function0 {
    public final TransactionDetailsScreen host;
    public final int kind;

    public ActionMenuItem(TransactionDetailsScreen host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        NavigationActivity activity = host.getActivity();
        NavigationController navigation = host.navigationController;
        if (activity != null && navigation != null) {
            activity.removeNavigation(navigation);
        }
        return Unit.INSTANCE;
    }
}
