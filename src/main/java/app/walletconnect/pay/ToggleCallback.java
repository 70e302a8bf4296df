/*
 * Turns a Boolean result into a WalletConnectPayHandler posted through the controller's navigator,
 * always with the captured update. Kind 0 posts handler kind 4, kind 1 posts kind 5, and any other
 * kind posts kind 1.
 */
package app.walletconnect.pay;

import kotlin.Unit;

import app.torrerel.air.walletcore.moshi.api.ApiUpdate;

import kotlin.jvm.functions.Function1;

public final class ToggleCallback implements Function1 {
    public final int kind;
    public final WalletConnectPayController session;
    public final ApiUpdate action;

    public ToggleCallback(WalletConnectPayController session, ApiUpdate action, int kind) {
        this.kind = kind;
        this.session = session;
        this.action = action;
    }

    @Override
    public final Object invoke(Object p0) {
        int kind = this.kind;
        ((Boolean) p0).getClass();
        // The cast above throws on a null or non-Boolean argument; the Boolean's value never
        // affects which handler is posted.
        if (kind == 0) {
            this.session.navigator.post(new WalletConnectPayHandler(this.session, this.action, 4));
            return Unit.INSTANCE;
        } else if (kind != 1) {
            this.session.navigator.post(new WalletConnectPayHandler(this.session, this.action, 1));
            return Unit.INSTANCE;
        } else {
            this.session.navigator.post(new WalletConnectPayHandler(this.session, this.action, 5));
            return Unit.INSTANCE;
        }
    }
}
