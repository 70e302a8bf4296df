package app.actions;

import android.widget.Toast;

import app.torrerel.air.walletcore.moshi.WcPayAmount;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;
import app.walletconnect.pay.WalletConnectPayController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import localization.Strings;

import wallet.TokenInfo;

/**
 * Runs once the WalletConnect Pay screens are dismissed and no processing screen is left to show
 * the result: tells the user the merchant was paid. amount and token are the ones captured before
 * the controller cleared them.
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
        String text = Strings.localize("Paid!");
        String merchant = update.merchant != null ? update.merchant.getName() : null;
        if (merchant != null && !merchant.isEmpty()) {
            text = text + " " + merchant;
        }
        Toast.makeText(controller.navigator, text, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
