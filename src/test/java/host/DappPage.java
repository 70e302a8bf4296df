package host;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import java.net.URI;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadow.api.Shadow;

/**
 * The host's stand-in for a page in the in-app browser (Robolectric's WebView runs no script). It loads as a page
 * with a title and no icon links: the browser is told that the page started and finished, and the scripts that it then runs
 * for a result get what such a page's would give (its /favicon.ico for the favicon). A dapp's page calls the
 * wallet's provider that the browser injects (window.torrerel.tonconnect): each call goes where the injected
 * script sends it (the JavaScript interface that it names, with the function's name in the script), and the
 * answers are the messages that the browser posts to the page (a functionResponse of the call's id).
 */
public final class DappPage {
    private final WebView view;
    private int calls;

    public DappPage(WebView view, String title) {
        this.view = view;
        load(view, title);
    }

    /** The page at the view's address, with its title, finished loading. */
    public static void load(WebView view, String title) {
        String url = shadowOf(view).getLastLoadedUrl();
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.onPageStarted(view, url, null);
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, title);
        client.onPageFinished(view, url);
        Host.idleFor(100);
        for (Map.Entry<String, android.webkit.ValueCallback<String>> script : ((SdkWebViewShadow) Shadow.extract(view)).waiting.entrySet()) {
            if (script.getKey().contains("absoluteUrl('/favicon.ico')")) {
                script.getValue().onReceiveValue(JSONObject.quote(URI.create(url).resolve("/favicon.ico").toString()));
            }
        }
        Host.idle();
    }

    /** Calls a function of the injected provider (e.g. "connect") with its arguments; returns the call's id. */
    public String call(String function, Object... args) throws ReflectiveOperationException, JSONException {
        String script = null;
        for (String run : ((SdkWebViewShadow) Shadow.extract(view)).scripts) {
            script = run.contains("window._mtwAir_invokeFunc = function") ? run : script;
        }
        if (script == null) {
            throw new IllegalStateException("the browser gave the page no provider");
        }
        Matcher name = Pattern.compile("'" + function + "': \\(\\.\\.\\.args\\) => \\{\\s*return new Promise\\(\\(resolve, reject\\) => "
                + "window\\._mtwAir_invokeFunc\\('([^']+)'").matcher(script);
        Matcher bridge = Pattern.compile("(\\w+)\\.invokeFunc\\(JSON\\.stringify").matcher(script);
        if (!name.find() || !bridge.find()) {
            throw new IllegalStateException("the provider has no " + function);
        }
        return invoke(bridge.group(1), name.group(1), args);
    }

    /** Calls the wallet's bridge (the interface of that name) by a function's name, as the page's own script can. */
    public String invoke(String bridge, String name, Object... args) throws ReflectiveOperationException, JSONException {
        Object provider = shadowOf(view).getJavascriptInterface(bridge);
        String id = "invoke-" + (++calls);
        provider.getClass().getMethod("invokeFunc", String.class).invoke(provider,
                new JSONObject().put("invocationId", id).put("name", name).put("args", new JSONArray(args)).toString());
        Host.idleFor(500);
        return id;
    }

    /** The answer to a call ({"status": "fulfilled" or "rejected", "data"}), or null while there is none. */
    public JSONObject answer(String id) throws JSONException {
        String start = "new MessageEvent('message', { data: ";
        for (String script : ((SdkWebViewShadow) Shadow.extract(view)).scripts) {
            if (script.contains(start)) {
                String quoted = script.substring(script.indexOf(start) + start.length(), script.lastIndexOf(" }));"));
                JSONObject message = new JSONObject(new JSONArray("[" + quoted + "]").getString(0));
                if (id.equals(message.optString("invocationId"))) {
                    return message;
                }
            }
        }
        return null;
    }
}
