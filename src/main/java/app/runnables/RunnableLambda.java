package app.runnables;

import app.animation2.DispatchCallback;
import app.ble.model.DiscoveredDevice;
import chains.Chain;
import app.session.MultiFunction;
import app.torrerel.air.walletcore.moshi.api.ApiMethod;
import app.wallet.ApiBridge;
import app.wallet.CollectWebView;
import app.wallet.RpcCall;

import callback.Action;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import text.ArgEncoder;

/**
 * Runs on the main thread once a BLE device is connected (kind 1): asks the wallet SDK to wait for
 * the TON app on the Ledger (waitForLedgerApp on the ton chain, 2 s timeout), and hands the answer
 * to DispatchCallback kind 12, which emits Done for the device or a connect error. Without a web
 * view the call is skipped and no further state follows.
 */
public final class RunnableLambda implements Runnable {
    public final int kind;
    public final MultiFunction callback;
    public final DiscoveredDevice device;

    public RunnableLambda(int kind, MultiFunction callback, DiscoveredDevice device) {
        this.kind = kind;
        this.callback = callback;
        this.device = device;
    }

    @Override
    public final void run() {
        ApiMethod.Other.WaitForLedgerApp.Options options = new ApiMethod.Other.WaitForLedgerApp.Options(Integer.valueOf(2000), null);
        // The chain name comes first, then the serialized options.
        ArrayList<String> list = new ArrayList<>();
        ArgEncoder.addArg(String.class, Chain.ton.name(), list);
        list.add(ApiBridge.moshi.adapter(ApiMethod.Other.WaitForLedgerApp.Options.class).toJson(options));
        String args = CollectionsKt.joinToString(list, ",", "[", "]", -1, "...", null);
        Action action = new Action(4, new DispatchCallback(12, this.callback, this.device));
        CollectWebView webView = ApiBridge.webView;
        if (webView != null) {
            webView.callMethod("waitForLedgerApp", args, new RpcCall(action, "waitForLedgerApp", webView, args, boolean.class));
        }
    }
}
