package host;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import sdk.WalletSdk;

/**
 * The host's WebView: hands the SDK page's load and the bridge's scripts to the SDK stand-in. As in a
 * WebView, neither runs within the call that starts it: the page is loaded LOAD_MS later (by the clock of
 * the main looper, after the window's first layout), and a script runs once the running calls return.
 */
@Implements(WebView.class)
public class SdkWebViewShadow extends ShadowWebView {
    /** How long the SDK page takes to load. */
    public static final long LOAD_MS = 100;
    private final Handler main = new Handler(Looper.getMainLooper());
    private WalletSdk sdk;
    @RealObject
    private WebView real;

    @Implementation
    @Override
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        if ("WalletBridge".equals(name)) {
            // The page's storage lives in the app's data, as a WebView's does, so it outlives the page.
            // The state of the network, a file that the run names (-Dnetwork=FILE), stands behind the SDK.
            String network = System.getProperty("network");
            sdk = new WalletSdk(object, new File(real.getContext().getDir("webview", 0), "sdk-storage.json"),
                    network == null ? null : new File(network));
        }
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        if (sdk != null) {
            main.postDelayed(() -> sdk.load(url), LOAD_MS);
        }
    }

    /** The scripts that the app ran in this WebView, in order (a page's stand-in reads what it was told). */
    public final java.util.List<String> scripts = new java.util.ArrayList<>();
    /** The scripts of a page (not the SDK's) that wait on a result, with their callbacks (a page's stand-in gives it). */
    public final java.util.Map<String, ValueCallback<String>> waiting = new java.util.LinkedHashMap<>();

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        scripts.add(script);
        if (sdk != null) {
            main.post(() -> sdk.run(script));
        } else if (callback != null) {
            waiting.put(script, callback);
        }
    }
}
