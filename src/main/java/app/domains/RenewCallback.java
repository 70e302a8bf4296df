package app.domains;

import app.torrerel.air.walletcore.moshi.ApiNft;
import app.torrerel.air.walletcore.moshi.ApiSubmitTransferResult;
import app.torrerel.air.walletcore.moshi.api.ApiMethod;
import app.wallet.ApiBridge;
import app.wallet.CollectWebView;
import app.wallet.RpcCall;
import app.nav.DismissAnimation;
import app.nav.NavigationActivity;

import api.JsonArgsBuilder;
import functions.ActionCallback;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callbacks of the domain renewal, chosen by kind. Kind 0 takes the (result, error) of
 * checkDnsRenewalDraft and stores the fee; kind 2 takes the passcode and submits the renewal,
 * whose result (kind 1) closes the passcode and the screen.
 */
public final class RenewCallback implements ActionCallback, Function2, kotlin.jvm.internal.FunctionBase {
    public final RenewDomainScreen screen;
    public final int kind;

    public RenewCallback(RenewDomainScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result, Object error) {
        if (kind == 0) {
            if (result instanceof ApiMethod.Domains.CheckDnsRenewalDraft.Result) {
                screen.onFeeLoaded(((ApiMethod.Domains.CheckDnsRenewalDraft.Result) result).realFee);
            }
        } else if (error == null) {
            // Renewed: the passcode's navigation, presented over the screen's (ClickHandler kind 6), goes first, then
            // the screen closes (RenewTask kind 1, the Ledger's follow-up too): back on the domain's page.
            NavigationActivity activity = screen.getHostActivity();
            if (activity != null) {
                activity.dismissTopNavigation(DismissAnimation.DEFAULT, true, new RenewTask(screen, 1));
            }
        } else {
            new RenewTask(screen, 0).invoke();
        }
        return Unit.INSTANCE;
    }

    /** The passcode's callback (kind 2) takes one value; the replies of the calls take (result, error). */
    @Override
    public final int getArity() {
        return kind == 2 ? 1 : 2;
    }

    @Override
    public final Object invoke(Object obj) {
        String passcode = (String) obj;
        Intrinsics.checkNotNullParameter(passcode, "passcode");
        String accountId = screen.accountRef.accountId;
        Intrinsics.checkNotNull(accountId);
        JsonArgsBuilder argsBuilder = new JsonArgsBuilder();
        // Positional arguments: account, passcode, the one-element NFT list, fee.
        argsBuilder.addString(accountId);
        argsBuilder.addString(passcode);
        argsBuilder.addList(Collections.singletonList(screen.nft), ApiNft.class);
        argsBuilder.addBigInteger(screen.realFee);
        String args = argsBuilder.toJson();
        RenewCallback onResult = new RenewCallback(screen, 1);
        CollectWebView webView = ApiBridge.webView;
        if (webView != null) {
            webView.call("submitDnsRenewal", args, new RpcCall(onResult, "submitDnsRenewal", webView, args, ApiSubmitTransferResult.class));
        }
        return Unit.INSTANCE;
    }
}
