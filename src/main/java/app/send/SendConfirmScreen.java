/*
 * Shows a token transfer before it is sent and sends it through the web view bridge. confirm()
 * pushes a passcode screen whose ConfirmCallback (kind 3) passes the entered passcode to submit().
 * submit() builds the submitTransfer call, and its reply comes back through SubmitResult to
 * onSubmitted(). That method either dismisses the send flow or shows the error and pops one
 * screen.
 */
package app.send;

import android.content.Context;
import android.widget.Toast;

import activity.AccountRegistry;
import activity.AssetLookup;

import app.core.TransferRequest;
import app.nav.BaseScreenController;
import app.nav.NavigationController;
import app.passcode.CustomHeader;
import app.passcode.PasscodeConfirmScreen;
import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.ApiSubmitTransferResult;
import app.torrerel.air.walletcore.moshi.MApiSubmitTransferOptions;
import app.wallet.ApiBridge;
import app.wallet.CollectWebView;
import app.wallet.RpcCall;
import app.wallet.RpcError;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import localization.Strings;

import wallet.ErrorCode;
import wallet.TokenInfo;

/**
 * Shows a transfer before it is sent and sends it once the passcode is entered. accounts are the
 * wallet's accounts (to name a recipient that is one of them), comment the text sent along.
 */
public class SendConfirmScreen extends BaseScreenController {
    public final TransferRequest request;
    public final List accounts;
    public final String comment;

    public SendConfirmScreen(Context context, TokenTransferRequest request, List accounts, String comment) {
        super(context);
        this.request = request;
        this.accounts = accounts;
        this.comment = comment;
    }

    @Override
    public String getScreenName() {
        return "SendConfirm";
    }

    @Override
    public String getTitle() {
        return Strings.localize("Send");
    }

    /** The text of the extra confirmation: the amount, the token and the recipient. */
    public final String getMessage() {
        if (!(request instanceof TokenTransferRequest)) {
            return null;
        }
        TokenTransferRequest transfer = (TokenTransferRequest) request;
        // A token missing from tokenMap falls back to its slug as the symbol, and a recipient with
        // no name falls back to its address. For example, an amount of 1.5 for a known token shown
        // to an unnamed recipient reads "1.5 SYM → address".
        TokenInfo token = AssetLookup.tokenMap.get(transfer.tokenSlug);
        String symbol = token != null ? token.symbol : transfer.tokenSlug;
        String to = transfer.recipientName != null ? transfer.recipientName : transfer.address;
        return transfer.amount + " " + symbol + " \u2192 " + to;
    }

    /** Asks for the passcode; ConfirmCallback then submits the transfer with it. */
    public final void confirm() {
        PasscodeConfirmScreen passcodeScreen = new PasscodeConfirmScreen(context, new CustomHeader(null, Strings.localize("Confirm Sending"), false, 12), new ConfirmCallback(this, 3), false, null, 56);
        NavigationController navigation = navigationController;
        // With no navigation controller no passcode screen appears, so nothing is sent.
        if (navigation != null) {
            navigation.push(passcodeScreen);
        }
    }

    /** Sends the transfer with the passcode from the active account; the result goes to onSubmitted. */
    public final void submit(String passcode) {
        TokenTransferRequest transfer = (TokenTransferRequest) request;
        MAccount account = AccountRegistry.activeAccount;
        // Throws when there is no active account, before any call is made.
        Intrinsics.checkNotNull(account);
        TokenInfo token = AssetLookup.tokenMap.get(transfer.tokenSlug);
        // Only a known non-native token sends its contract address; native or unknown tokens send
        // null.
        String tokenAddress = token != null && !token.isNative() ? token.address : null;
        MApiSubmitTransferOptions options = new MApiSubmitTransferOptions(account.accountId, transfer.address, comment, null, null, tokenAddress, passcode, transfer.amount, null, Boolean.FALSE, null, null, null, null, transfer.recipientName);
        String chainJson = ApiBridge.getMoshi().adapter(String.class).toJson(transfer.chain.name());
        String optionsJson = ApiBridge.getMoshi().adapter(MApiSubmitTransferOptions.class).toJson(options);
        // submitTransfer takes a JSON array of two arguments: the chain name as a JSON string,
        // then the options object.
        String args = "[" + chainJson + "," + optionsJson + "]";
        CollectWebView webView = ApiBridge.webView;
        // Without a web view the transfer is dropped silently, and onSubmitted never runs.
        if (webView != null) {
            webView.call("submitTransfer", args, new RpcCall(new SubmitResult(this), "submitTransfer", webView, args, ApiSubmitTransferResult.class));
        }
    }

    /** Closes the send flow after a successful submit, or shows the error. */
    public final void onSubmitted(ApiSubmitTransferResult result, Object error) {
        NavigationController navigation = navigationController;
        // The reply counts as successful only when there is no call error, a result exists and the
        // result carries no error of its own.
        if (error == null && result != null && result.getError() == null) {
            if (navigation != null) {
                navigation.getActivity().dismissTopNavigation(app.nav.DismissAnimation.DEFAULT, true, null);
            }
        } else {
            // A call error gives its own code. Otherwise the code is derived from the result's
            // error, and UNKNOWN is used when neither yields one.
            ErrorCode code = error instanceof RpcError ? ((RpcError) error).error : RpcError.errorCodeOf(result != null ? result.getError() : null);
            Toast.makeText(context, (code != null ? code : ErrorCode.UNKNOWN).message(), Toast.LENGTH_LONG).show();
            if (navigation != null) {
                // After a failure only the top screen is popped, so the user stays in the send
                // flow and can try again.
                navigation.pop(true);
            }
        }
    }

    public void applyTheme() {
    }

    public void perform() {
    }

    /** The (result, error) of submitTransfer, handed to onSubmitted. */
    static final class SubmitResult implements kotlin.jvm.functions.Function2 {
        final SendConfirmScreen screen;

        SubmitResult(SendConfirmScreen screen) {
            this.screen = screen;
        }

        @Override
        public Object invoke(Object result, Object error) {
            screen.onSubmitted((ApiSubmitTransferResult) result, error);
            return kotlin.Unit.INSTANCE;
        }
    }
}
