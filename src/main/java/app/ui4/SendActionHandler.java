/*
 * Deferred callback for an ActionBarView. Kind 0 fires the bar's cancel handler, kind 1 passes
 * WalletAction.SEND to its action handler, and any other kind passes MULTISEND. Handlers are read
 * from the bar at call time, so a handler set later still fires and a null one is skipped. Every
 * branch returns Unit.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


public final class SendActionHandler implements Function0 {
    public final int kind;
    public final ActionBarView window;

    public SendActionHandler(ActionBarView actionBarView, int i) {
        this.kind = i;
        this.window = actionBarView;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Function0 action = this.window.onCancel;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                Function1 actionCallback = this.window.onAction;
                if (actionCallback != null) {
                    actionCallback.invoke(WalletAction.SEND);
                }
                return Unit.INSTANCE;
            default:
                Function1 actionCallback2 = this.window.onAction;
                if (actionCallback2 != null) {
                    actionCallback2.invoke(WalletAction.MULTISEND);
                }
                return Unit.INSTANCE;
        }
    }

}
