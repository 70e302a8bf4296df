package dapp;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.torrerel.air.walletcore.moshi.inject.DAppInject;
import app.wallet.ApiBridge;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The dapp bridge of one browser page: the page calls a wallet function through the JavaScript
 * interface with an invocation id, name and arguments; the call goes to the wallet core for the
 * page's origin and the active address, and the answer settles the page's promise of that id
 * ("functionResponse" message, fulfilled or rejected). Errors of the bridge itself go to onError.
 */
public final class WebViewLoader {

    public static final String INTERFACE_NAME = "TorreRelDapp";

    public final WebView webView;
    public final String address;
    public final Uri origin;
    public final Function1<String, Unit> onError;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WebViewLoader(WebView webView, String address, Uri origin, Function1<String, Unit> onError) {
        this.webView = webView;
        this.address = address;
        this.origin = origin;
        this.onError = onError;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, INTERFACE_NAME);
    }

    /** Called by the page with a FunctionInvoke message: {invocationId, name, args}. */
    @JavascriptInterface
    public void invokeFunc(String json) {
        final DAppInject.FunctionInvoke invoke;
        try {
            JSONObject message = new JSONObject(json);
            invoke = new DAppInject.FunctionInvoke(message.getString("invocationId"), message.getString("name"), message.optJSONArray("args"));
        } catch (JSONException e) {
            mainHandler.post(() -> onError.invoke("Invalid dapp request"));
            return;
        }
        mainHandler.post(() -> dispatch(invoke));
    }

    private void dispatch(DAppInject.FunctionInvoke invoke) {
        String name = invoke.getName();
        int kind;
        switch (name) {
            case "tonConnect:connect":
                kind = 3;
                break;
            case "tonConnect:restoreConnection":
                kind = 0;
                break;
            case "tonConnect:disconnect":
                kind = 7;
                break;
            case "tonConnect:send":
                kind = 4;
                break;
            // A page's transfer request (the SDK stand-in's name, see README) is its one other call.
            case "wallet:send":
                kind = 8;
                break;
            default:
                reject(this, invoke.getInvocationId());
                return;
        }
        JSONArray args = new JSONArray();
        try {
            JSONObject request = new JSONObject();
            request.put("url", origin.getScheme() + "://" + origin.getHost());
            request.put("isUrlEnsured", true);
            request.put("address", address);
            args.put(request);
            JSONArray pageArgs = invoke.getArgs();
            if (pageArgs != null) {
                for (int i = 0; i < pageArgs.length(); i++) {
                    args.put(pageArgs.get(i));
                }
            }
        } catch (JSONException e) {
            reject(this, invoke.getInvocationId());
            return;
        }
        if (kind != 0 && kind != 3) {
            DAppWebViews.onRequestStarted(webView);
        }
        final FunctionInvokeHandler handler = new FunctionInvokeHandler(this, invoke, kind);
        String method = name.replace(':', '_');
        ApiBridge.client().call(method, args.toString(), (Function2<Object, Object, Unit>) (result, error) -> {
            JSONObject response = null;
            if (error == null && result instanceof String) {
                try {
                    response = new JSONObject((String) result);
                } catch (JSONException e) {
                    response = null;
                }
            }
            final JSONObject answer = response;
            mainHandler.post(() -> handler.invoke(answer, error));
            return Unit.INSTANCE;
        });
    }

    /** Fulfils the page's promise of the invocation with the data. */
    public final void resolve(Object data, String invocationId) {
        postMessage(result(invocationId, "fulfilled", data));
    }

    /** Rejects the page's promise of the invocation. */
    public static void reject(WebViewLoader loader, String invocationId) {
        loader.postMessage(result(invocationId, "rejected", null));
    }

    private static String result(String invocationId, String status, Object data) {
        JSONObject message = new JSONObject();
        try {
            message.put("type", "functionResponse");
            message.put("invocationId", invocationId);
            message.put("status", status);
            message.put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException e) {
            // the keys are constants and the values are JSON values
        }
        return message.toString();
    }

    /**
     * Called when a page finished loading: gives the page the wallet's TonConnect provider
     * (window.torrerel.tonconnect, each function a promise settled by the bridge's answer), then
     * announces it to the page's scripts, which may have run before it was there, with a
     * "{INTERFACE_NAME}Ready" event.
     */
    public final void refresh() {
        String script = providerScript() + "window.dispatchEvent(new Event('" + INTERFACE_NAME + "Ready'));";
        webView.post(() -> webView.evaluateJavascript(script, null));
    }

    /** The provider's functions (ValueMapper kind 0) calling _mtwAir_invokeFunc, which hands them to the interface. */
    static String providerScript() {
        List<Pair<String, String>> functions = List.of(new Pair<>("connect", "tonConnect:connect"),
                new Pair<>("restoreConnection", "tonConnect:restoreConnection"),
                new Pair<>("disconnect", "tonConnect:disconnect"), new Pair<>("send", "tonConnect:send"));
        return "(function() {\n"
                + "  if (window._mtwAir_invokeFunc) return;\n"
                + "  var pending = {}, next = 0;\n"
                + "  window._mtwAir_invokeFunc = function(name, args, resolve, reject) {\n"
                + "    var invocationId = 'invoke-' + (++next);\n"
                + "    pending[invocationId] = { resolve: resolve, reject: reject };\n"
                + "    " + INTERFACE_NAME + ".invokeFunc(JSON.stringify({ invocationId: invocationId, name: name, args: args }));\n"
                + "  };\n"
                + "  window.addEventListener('message', function(event) {\n"
                + "    var message = typeof event.data === 'string' ? JSON.parse(event.data) : event.data;\n"
                + "    if (!message || message.type !== 'functionResponse' || !pending[message.invocationId]) return;\n"
                + "    var promise = pending[message.invocationId];\n"
                + "    delete pending[message.invocationId];\n"
                + "    (message.status === 'fulfilled' ? promise.resolve : promise.reject)(message.data);\n"
                + "  });\n"
                + "  window.torrerel = { tonconnect: {\n"
                + "    protocolVersion: 2,\n"
                + "    isWalletBrowser: true,\n"
                + CollectionsKt.joinToString(functions, "", "", "", -1, "...", new ValueMapper(0))
                + "  } };\n"
                + "})();\n";
    }

    /** Hands a bridge message to the page, on the web view's thread. */
    public final void postMessage(String json) {
        String script = "window.dispatchEvent(new MessageEvent('message', { data: " + JSONObject.quote(json) + " }));";
        webView.post(() -> webView.evaluateJavascript(script, null));
    }
}
