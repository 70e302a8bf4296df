/*
 * Completes a function call made from a web page by turning an asynchronous JSON response into a
 * resolve or reject for that call's invocation id on WebViewLoader. The kind chosen at
 * construction decides what counts as success, which payload is returned, and whether
 * DAppWebViews.onRequestHandled is told about the loader's web view first. The second argument is
 * never read. Any exception, including a JSONException from the strict getters, propagates
 * unchanged through rethrow.
 */
package dapp;

import android.webkit.WebView;

import app.wallet.ApiBridge;

import app.torrerel.air.walletcore.moshi.inject.DAppInject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Two-argument Kotlin function whose first argument is the response object, expected to be a
 * JSONObject or null.
 */
public final class FunctionInvokeHandler implements Function2 {

    /**
     * Selects the branch in invoke; values outside 0..9 use the default branch.
     */
    public final int kind;
    public final WebViewLoader handler;
    public final DAppInject.FunctionInvoke invoke;

    public FunctionInvokeHandler(WebViewLoader handler, DAppInject.FunctionInvoke invoke, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.invoke = invoke;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            JSONObject session;
            JSONObject error;
            int i = this.kind;
            WebViewLoader webViewLoader = this.handler;
            DAppInject.FunctionInvoke functionInvoke = this.invoke;

            switch (i) {
                // Kinds 0, 1 and 5 resolve any non-null response as is and reject on null, without
                // notifying DAppWebViews.
                case 0: {
                    JSONObject response = (JSONObject) obj;
                    if (response != null) {
                        webViewLoader.resolve(response, functionInvoke.getInvocationId());
                    } else {
                        WebViewLoader.reject(webViewLoader, functionInvoke.getInvocationId());
                    }
                    return Unit.INSTANCE;
                }

                case 1: {
                    JSONObject response = (JSONObject) obj;
                    if (response != null) {
                        webViewLoader.resolve(response, functionInvoke.getInvocationId());
                    } else {
                        WebViewLoader.reject(webViewLoader, functionInvoke.getInvocationId());
                    }
                    return Unit.INSTANCE;
                }

                // Kinds 2 and 4 and the default branch behave like kind 0, but first report the
                // request as handled for this web view.
                case 2: {
                    JSONObject response = (JSONObject) obj;
                    DAppWebViews.onRequestHandled(webViewLoader.webView);
                    if (response != null) {
                        webViewLoader.resolve(response, functionInvoke.getInvocationId());
                    } else {
                        WebViewLoader.reject(webViewLoader, functionInvoke.getInvocationId());
                    }
                    return Unit.INSTANCE;
                }

                case 3: {
                    JSONObject response = (JSONObject) obj;
                    JSONObject protocolData;
                    // Reaches session.protocolData through optional getters, so a missing level
                    // yields null instead of throwing.
                    if (response != null && (session = response.optJSONObject("session")) != null) {
                        protocolData = session.optJSONObject("protocolData");
                    } else {
                        protocolData = null;
                    }
                    String event = protocolData != null ? protocolData.optString("event") : null;
                    // Resolves only when protocolData.event equals "connect", and passes
                    // protocolData rather than the whole response; a null protocolData or any
                    // other event rejects.
                    if (Intrinsics.areEqual(event, "connect")) {
                        webViewLoader.resolve(protocolData, functionInvoke.getInvocationId());
                    } else {
                        WebViewLoader.reject(webViewLoader, functionInvoke.getInvocationId());
                    }
                    return Unit.INSTANCE;
                }

                case 4: {
                    JSONObject response = (JSONObject) obj;
                    DAppWebViews.onRequestHandled(webViewLoader.webView);
                    if (response != null) {
                        webViewLoader.resolve(response, functionInvoke.getInvocationId());
                    } else {
                        WebViewLoader.reject(webViewLoader, functionInvoke.getInvocationId());
                    }
                    return Unit.INSTANCE;
                }

                case 5: {
                    JSONObject response = (JSONObject) obj;
                    if (response != null) {
                        webViewLoader.resolve(response, functionInvoke.getInvocationId());
                    } else {
                        WebViewLoader.reject(webViewLoader, functionInvoke.getInvocationId());
                    }
                    return Unit.INSTANCE;
                }

                case 6: {
                    JSONObject response = (JSONObject) obj;
                    DAppWebViews.onRequestHandled(webViewLoader.webView);
                    String invocationId = functionInvoke.getInvocationId();
                    // A missing or false success flag rejects. A true flag requires
                    // session.protocolData to exist, because getJSONObject otherwise throws a
                    // JSONException, which escapes through rethrow with no reject sent.
                    if (response != null && response.optBoolean("success")) {
                        JSONObject protocolData = response.getJSONObject("session").getJSONObject("protocolData");
                        webViewLoader.resolve(protocolData, invocationId);
                    } else {
                        WebViewLoader.reject(webViewLoader, invocationId);
                    }
                    return Unit.INSTANCE;
                }

                case 7: {
                    DAppWebViews.onRequestHandled(webViewLoader.webView);
                    // Ignores the response and always resolves with an empty JSON object after
                    // reporting the request as handled.
                    webViewLoader.resolve(new JSONObject(), functionInvoke.getInvocationId());
                    return Unit.INSTANCE;
                }

                case 8: {
                    JSONObject response = (JSONObject) obj;
                    WebView webView = webViewLoader.webView;
                    DAppWebViews.onRequestHandled(webView);
                    if (response != null && response.optBoolean("success")) {
                        String invocationId = functionInvoke.getInvocationId();
                        // On success the "result" value, of any JSON type, is resolved; get throws
                        // when the key is absent.
                        Object value = response.get("result");
                        Intrinsics.checkNotNullExpressionValue(value, "get(...)");
                        webViewLoader.resolve(value, invocationId);
                    } else {
                        String invocationId = functionInvoke.getInvocationId();
                        String message = null;
                        // The rejection message comes from error.message when present and
                        // otherwise stays null.
                        if (response != null && (error = response.optJSONObject("error")) != null) {
                            message = error.optString("message");
                        }
                        // Because these rejections carry a message, WebViewLoader.reject is not
                        // used. Instead a functionResponse with status "rejected" is serialized
                        // with Moshi and posted to the web view's thread, where postMessage runs.
                        String json = ApiBridge.moshi().adapter(DAppInject.FunctionInvokeInvokeResult.class).toJson(new DAppInject.FunctionInvokeInvokeResult("functionResponse", invocationId, "rejected", message));
                        webView.post(() -> webViewLoader.postMessage(json));
                    }
                    return Unit.INSTANCE;
                }

                // Same flow as kind 8.
                case 9: {
                    JSONObject response = (JSONObject) obj;
                    WebView webView2 = webViewLoader.webView;
                    DAppWebViews.onRequestHandled(webView2);
                    if (response != null && response.optBoolean("success")) {
                        String invocationId = functionInvoke.getInvocationId();
                        Object value = response.get("result");
                        Intrinsics.checkNotNullExpressionValue(value, "get(...)");
                        webViewLoader.resolve(value, invocationId);
                    } else {
                        String invocationId = functionInvoke.getInvocationId();
                        String message = null;
                        if (response != null && (error = response.optJSONObject("error")) != null) {
                            message = error.optString("message");
                        }
                        String json = ApiBridge.moshi().adapter(DAppInject.FunctionInvokeInvokeResult.class).toJson(new DAppInject.FunctionInvokeInvokeResult("functionResponse", invocationId, "rejected", message));
                        webView2.post(() -> webViewLoader.postMessage(json));
                    }
                    return Unit.INSTANCE;
                }

                default: {
                    JSONObject response = (JSONObject) obj;
                    DAppWebViews.onRequestHandled(webViewLoader.webView);
                    if (response != null) {
                        webViewLoader.resolve(response, functionInvoke.getInvocationId());
                    } else {
                        WebViewLoader.reject(webViewLoader, functionInvoke.getInvocationId());
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // rethrow itself always throws; this throw only gives the catch block a terminating
            // statement.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, including checked JSON exceptions, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unwrapped.
        throw (T) thrown;
    }
}
