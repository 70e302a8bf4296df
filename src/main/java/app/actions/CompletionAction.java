package app.actions;

import app.torrerel.air.walletcore.moshi.WcPayAmount;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;
import app.wallet.ui2.DeferredAction;
import app.walletconnect.pay.WalletConnectPayController;

import kotlin.jvm.functions.Function0;

import wallet.TokenInfo;

/**
 * Builds the sheet of a completed payment when no processing sheet is left to show it (the payer closed it):
 * WalletConnectPayHandler kind 3 hands this to dismissController, whose ActionLambda kind 5 presents the PaymentSheet
 * that it returns. It is DeferredAction kind 4 under the handler's name (the same four values in
 * the same order), which builds that sheet. amount and token are the ones captured before the controller cleared them.
 */
public final class CompletionAction implements Function0 {
    public final WalletConnectPayController controller;
    public final ApiUpdate.ApiUpdateWalletConnectPayPaymentComplete update;
    public final WcPayAmount amount;
    public final TokenInfo token;
    public final int kind;

    public CompletionAction(WalletConnectPayController controller, ApiUpdate.ApiUpdateWalletConnectPayPaymentComplete update, WcPayAmount amount, TokenInfo token, int kind) {
        this.controller = controller;
        this.update = update;
        this.amount = amount;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return new DeferredAction(controller, update, amount, token, kind).invoke();
    }
}
