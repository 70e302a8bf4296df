/*
 * Zero-argument action bound to a DappTransferViewModel, whose kind picks what happens on invoke.
 * Kind 0 builds a warning from the host of the dapp url and emits it as a ShowWarningEvent,
 * passing FontLoader.buildWarning a new action of kind 1. Every other kind sends a deleteDapp call
 * over the RPC channel and then emits an OpenDappEvent. Both paths publish on the view model's
 * events flow and return Unit.
 */
package app.dapp.cancel;

import app.torrerel.air.walletcore.moshi.ApiSseOptions;

import app.wallet.ui2.FontLoader;
import text.TitledText;

import app.wallet.ApiBridge;
import app.wallet.RpcCall;
import app.wallet.RpcChannel;

import kotlin.Unit;

import app.mnemonic.check.LambdaDispatcher;

import callbacks.ResultCallback;

import api.JsonArgsBuilder;

import update.DappUpdate;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class DappTransferAction implements Function0 {
    /**
     * 0 selects the warning branch; any other value falls through to the default branch.
     */
    public final int kind;
    public final DappTransferViewModel viewModel;

    public DappTransferAction(DappTransferViewModel dappTransferViewModel, int n) {
        this.kind = n;
        this.viewModel = dappTransferViewModel;
    }

    @Override
    public final Object invoke() {
        int n = this.kind;
        Unit unit = Unit.INSTANCE;
        DappTransferViewModel dappTransferViewModel = this.viewModel;
        switch (n) {
            default: {
                // Removes the dapp through the bridge, then asks to open its url in the browser
                ApiBridge apiBridge = ApiBridge.INSTANCE;
                DappUpdate dappUpdate = dappTransferViewModel.update;
                String string = dappUpdate.getAccountId();
                ApiSseOptions apiSseOptions = dappUpdate.getDapp().sse;
                String clientId = apiSseOptions != null ? apiSseOptions.clientId : "";
                String string2 = dappUpdate.getDapp().url;
                if (string2 == null) {
                    string2 = "";
                }
                Intrinsics.checkNotNullParameter(string, "accountId");
                // Arguments go out as a JSON array in this order: account id, dapp url (empty when
                // absent), SSE client id (empty when the dapp has no SSE options), and a null
                // fourth entry.
                JsonArgsBuilder argsBuilder = new JsonArgsBuilder();
                argsBuilder.addString(string);
                argsBuilder.addString(string2);
                argsBuilder.addString(clientId);
                argsBuilder.addString(null);
                String args = argsBuilder.toJson();
                LambdaDispatcher dispatcher = new LambdaDispatcher(11, dappTransferViewModel);
                ResultCallback callback = new ResultCallback(4, dispatcher);
                RpcChannel channel = ApiBridge.channel;
                // With no channel the delete call is skipped, but the url is still opened below.
                if (channel != null) {
                    Intrinsics.checkNotNullParameter(args, "args");
                    channel.send("deleteDapp", args, new RpcCall(callback, "deleteDapp", channel, args, Object.class));
                }
                // The url is read again because string2 was replaced by an empty string when the
                // url was null; a null url emits no open event.
                string2 = dappUpdate.getDapp().url;
                if (string2 != null) {
                    dappTransferViewModel.events.tryEmit(new OpenDappEvent(string2));
                    return unit;
                }
                return unit;
            }
            case 0: {
                String dappUrl = dappTransferViewModel.update.getDapp().url;
                // A null url passes a null host, and a url without a host also gives null from
                // getHost.
                TitledText warning = FontLoader.buildWarning(dappUrl != null ? android.net.Uri.parse(dappUrl).getHost() : null, new DappTransferAction(dappTransferViewModel, 1));
                // Only the title is turned into a String; the text keeps its CharSequence form,
                // and links in it are allowed.
                dappTransferViewModel.events.tryEmit(new ShowWarningEvent(warning.title.toString(), warning.text, true));
                return unit;
            }
        }
    }
}
