package app.actions;

import app.torrerel.air.walletcore.moshi.api.ApiUpdate;
import app.walletconnect.pay.WalletConnectPayController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * Runs when a WalletConnect Pay signing screen is closed. Unless signing has started (isSigning),
 * closing it cancels the payment. kind 3 holds a sign-transaction update, kind 4 a sign-data one.
 */
public final class DismissAction implements functions.Action {
    public final Ref.BooleanRef isSigning;
    public final WalletConnectPayController controller;
    public final ApiUpdate update;
    public final int kind;

    public DismissAction(Ref.BooleanRef isSigning, WalletConnectPayController controller, ApiUpdate update, int kind) {
        this.isSigning = isSigning;
        this.controller = controller;
        this.update = update;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (!isSigning.element) {
            String promiseId = kind == 3
                    ? ((ApiUpdate.ApiUpdateWalletConnectPaySignTransaction) update).promiseId
                    : ((ApiUpdate.ApiUpdateWalletConnectPaySignData) update).promiseId;
            controller.launchTask(promiseId);
        }
        return Unit.INSTANCE;
    }
}
