package dapp;

import android.webkit.WebView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The dapp web views that wait on the wallet for an answer to a request (connect, send, sign).
 * A request is started when the page asks and handled once the answer is back, whatever it is.
 */
public final class DAppWebViews {

    private static final Set<WebView> waiting = Collections.newSetFromMap(new WeakHashMap<WebView, Boolean>());

    private DAppWebViews() {
    }

    public static synchronized void onRequestStarted(WebView webView) {
        if (webView != null) {
            waiting.add(webView);
        }
    }

    public static synchronized void onRequestHandled(WebView webView) {
        if (webView != null) {
            waiting.remove(webView);
        }
    }

    public static synchronized boolean isWaiting(WebView webView) {
        return webView != null && waiting.contains(webView);
    }
}
