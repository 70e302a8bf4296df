package app.ui4;

import il.s_2;

/**
 * Maps kind to an action-bar event: 0 runs onCancel, 1 reports SEND, and any other value reports
 * MULTISEND. When the callback is unset, nothing happens.
 */
public final class SendActionHandler implements vl.a_2 {
    public final int kind;
    public final ActionBarView window;

    public SendActionHandler(ActionBarView actionBarView, int i) {
        this.kind = i;
        this.window = actionBarView;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                vl.a_2 action = this.window.onCancel;
                if (action != null) {
                    action.a();
                }
                return s_2.a;
            case 1:
                vl.b_2 actionCallback = this.window.onAction;
                if (actionCallback != null) {
                    actionCallback.g(WalletAction.SEND);
                }
                return s_2.a;
            default:
                vl.b_2 actionCallback2 = this.window.onAction;
                if (actionCallback2 != null) {
                    actionCallback2.g(WalletAction.MULTISEND);
                }
                return s_2.a;
        }
    }

}
