package app.ledger;

import android.content.Context;
import android.view.View;

import app.dapp.cancel.CompleteEvent;
import app.dapp.cancel.DappTransferViewModel;
import app.device.connection.ConnectionState;
import app.device.connection.DoneState;
import app.hardware.HardwareConfig;
import app.hardware.HardwareImportScreen;
import app.hardware.SendTransactionsListener;
import app.hardware.SignDataListener;
import app.nav.NavigationController;

import activity.AccountRegistry;

import chain.Chain;

import api.JsonArgsBuilder;

import app.torrerel.air.walletcore.moshi.ApiNft;
import app.torrerel.air.walletcore.moshi.ApiSubmitTransferResult;
import app.wallet.ApiBridge;
import app.wallet.CollectWebView;
import app.wallet.RpcCall;
import app.wallet.RpcError;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import tasks.WalletTaskCoroutine;

import update.DappUpdate;

import wallet.ErrorCode;

import localization.Strings;

/**
 * Asks the user to connect the Ledger and sign the request. The header of the screen that opened
 * it is shown on top. flags is the default mask its callers pass (8). The Ledger is connected as
 * for an import (Connect, then Bluetooth or USB); once it is, with its TON app open, the request's
 * follow-up runs, and the SDK has the Ledger sign what it sends there.
 */
public class LedgerConnectScreen extends HardwareImportScreen {
    public final LedgerSignRequest request;
    public boolean signed;

    public LedgerConnectScreen(Context context, LedgerSignRequest request, View callerHeader, int flags) {
        // The network is the signing (active) account's; the screen lists no wallets.
        super(context, new HardwareConfig(AccountRegistry.activeAccount != null ? AccountRegistry.activeAccount.network : Chain.MAINNET), callerHeader, flags);
        this.request = request;
    }

    @Override
    public String getScreenName() {
        return "LedgerConnect";
    }

    @Override
    public void setupViews() {
        super.setupViews();
        setTitle(Strings.localize("Confirm with Ledger"));
    }

    /**
     * Connected, the user is asked to confirm on the Ledger, and the request goes on: a dapp's is signed here first
     * (signDappRequest); a failure is told as for an import.
     */
    @Override
    public void onConnectionState(ConnectionState state) {
        if (!(state instanceof DoneState)) {
            super.onConnectionState(state);
            return;
        }
        connectButton.setLoading(false);
        connectButton.setVisibility(View.GONE);
        messageLabel.setText(Strings.localize("Please confirm the action on your Ledger."));
        if (request.payload instanceof SendTransactionsListener) {
            signDappRequest(((SendTransactionsListener) request.payload).update);
        } else if (request.payload instanceof SignDataListener) {
            signDappRequest(((SignDataListener) request.payload).update);
        } else if (request.payload instanceof RenewDomainPayload || request.payload instanceof LinkDomainPayload) {
            submitDomain();
        } else {
            onSigned();
        }
    }

    /**
     * A domain's renewal or link (ClickHandler kinds 6 and 5): submitted as its passcode's path does (RenewCallback,
     * FragmentCallback kind 1), with no password, so that the SDK has the device sign it. Done, this screen's
     * navigation, presented over the domain's Renew or Link screen, is dismissed first (as signDappRequest's), then the
     * request's follow-up (RenewTask kind 1, FragmentTask kind 4) closes that screen; else the screen tells the error.
     */
    private void submitDomain() {
        JsonArgsBuilder args = new JsonArgsBuilder();
        String method;
        if (request.payload instanceof RenewDomainPayload) {
            RenewDomainPayload renewal = (RenewDomainPayload) request.payload;
            method = "submitDnsRenewal";
            args.addString(renewal.accountId);
            args.addString("");
            args.addList(renewal.nfts, ApiNft.class);
            args.addBigInteger(renewal.realFee);
        } else {
            LinkDomainPayload link = (LinkDomainPayload) request.payload;
            method = "submitDnsChangeWallet";
            args.addString(link.accountId);
            args.addString("");
            args.addValue(link.nft, ApiNft.class);
            args.addString(link.address);
            args.addBigInteger(link.realFee);
        }
        String json = args.toJson();
        Function2<Object, Object, Unit> done = (result, error) -> {
            if (error == null) {
                closeThenSigned();
            } else {
                ErrorCode code = ((RpcError) error).error;
                messageLabel.setText(code != null ? code.message() : Strings.localize("Error"));
            }
            return Unit.INSTANCE;
        };
        CollectWebView webView = ApiBridge.webView;
        if (webView != null) {
            webView.call(method, json, new RpcCall(done, method, webView, json, ApiSubmitTransferResult.class));
        }
    }

    /**
     * A dapp's request (DappActionClickListener's payload): its transfers or data signed and confirmed as its
     * passcode's path does (WalletTaskCoroutine kind 3), with no password, so that the SDK has the device sign them.
     * Done, this screen's navigation (if still shown), presented over the request's sheet, is dismissed first, then
     * the request's follow-up runs, which closes the sheet as after its passcode (DispatchLambda2 kind 0 dismisses the
     * top one); else the screen tells the error.
     */
    private void signDappRequest(DappUpdate update) {
        DappTransferViewModel dappRequest = new DappTransferViewModel(update);
        BuildersKt.launch(ApiBridge.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WalletTaskCoroutine(dappRequest, "", 3))
                .invokeOnCompletion(cause -> {
                    if (dappRequest.finished) {
                        closeThenSigned();
                    } else {
                        CompleteEvent event = (CompleteEvent) CollectionsKt.lastOrNull(dappRequest.events.getReplayCache());
                        messageLabel.setText(event != null && event.err != null ? event.err.message() : Strings.localize("Error"));
                    }
                    return Unit.INSTANCE;
                });
    }

    /** This screen's navigation (if still shown), presented over the request's screen, is dismissed, then onSigned runs. */
    private void closeThenSigned() {
        NavigationController navigation = navigationController;
        if (navigation == null) {
            onSigned();
            return;
        }
        navigation.dismissOverlay(true, () -> {
            onSigned();
            return Unit.INSTANCE;
        });
    }

    /** Runs the request's follow-up once, which has the SDK sign on the Ledger. */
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

    public void perform() {
        NavigationController controller = navigationController;
        if (controller != null) {
            controller.getActivity().dismissTopNavigation(app.nav.DismissAnimation.DEFAULT, true, null);
        }
    }
}
