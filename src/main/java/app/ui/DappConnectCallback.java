package app.ui;

import app.dapp.connect.DappConnectHandler;
import app.dapp.connect.DappSession;
import app.nav.DismissAnimation;
import app.home.ui.HomeScreen;
import app.ui.dialog.MessageDialog;
import app.nav.BaseScreenController;
import app.nav.NavigationActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.AnimatorHolder;

/**
 * What happens once a dapp connect confirmed by passcode comes back: the kind only tells which
 * call site made it. On success without an MFA request there is nothing left to do (the passcode's
 * callback closed the sheets); while an MFA request is pending the session keeps it; on failure the passcode screen is closed so the
 * user is back on the connect screen.
 */
public final class DappConnectCallback implements Function2<Boolean, String, Unit> {

    public final DappSession session;
    public final AnimatorHolder passcodeScreen;
    public final NavigationActivity activity;
    public final int kind;

    public DappConnectCallback(DappSession session, AnimatorHolder passcodeScreen, NavigationActivity activity, int kind) {
        this.session = session;
        this.passcodeScreen = passcodeScreen;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Boolean success, String mfaRequestId) {
        if (success != null && success) {
            // Without 2FA the passcode's callback has closed the passcode and connect sheets already.
            if (mfaRequestId != null) {
                this.session.updateButtons();
                // With 2FA the passcode gives way to the sheet that waits for the Telegram user's answer; confirmed
                // (or closed), the pending connect is taken up again (DappConnectHandler kind 1).
                MessageDialog dialog = new MessageDialog(this.session.context, mfaRequestId, null,
                        text -> new DappConnectHandler(this.session, 1).invoke(text), 92);
                this.activity.dismissTopNavigation(DismissAnimation.DEFAULT, true, () -> {
                    HomeScreen.presentSheet(this.activity, dialog);
                    return Unit.INSTANCE;
                });
            }
            return Unit.INSTANCE;
        }
        Object screen = this.passcodeScreen.value;
        if (screen instanceof BaseScreenController) {
            BaseScreenController controller = (BaseScreenController) screen;
            if (controller.getWindow() != null) {
                controller.getWindow().pop(true, null);
            }
        }
        this.session.updateButtons();
        return Unit.INSTANCE;
    }
}
