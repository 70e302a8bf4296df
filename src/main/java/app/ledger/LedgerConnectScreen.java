package app.ledger;

import android.content.Context;
import android.view.View;

import app.nav.BaseScreenController;
import app.nav.NavigationController;

import kotlin.jvm.functions.Function0;

/**
 * Asks the user to connect the Ledger and sign the request. The header of the screen that opened
 * it is shown on top. flags is the default mask its callers pass (8).
 */
public class LedgerConnectScreen extends BaseScreenController {
    public final LedgerSignRequest request;
    public final View callerHeader;
    public final int flags;
    public boolean signed;

    public LedgerConnectScreen(Context context, LedgerSignRequest request, View callerHeader, int flags) {
        super(context);
        this.request = request;
        this.callerHeader = callerHeader;
        this.flags = flags;
    }

    @Override
    public String getScreenName() {
        return "LedgerConnect";
    }

    @Override
    public View getHeaderView() {
        return callerHeader;
    }

    /** Called when the Ledger has signed the payload: runs the request's follow-up once. */
    public final void onSigned() {
        if (signed) {
            return;
        }
        signed = true;
        Function0 onSigned = request.onSigned;
        if (onSigned != null) {
            onSigned.invoke();
        }
    }

    public void applyTheme() {
    }

    public void perform() {
        NavigationController controller = navigationController;
        if (controller != null) {
            controller.getActivity().dismissTopNavigation(app.nav.DismissAnimation.DEFAULT, true, null);
        }
    }
}
