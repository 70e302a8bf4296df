package host;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadow.api.Shadow;

/**
 * The host's stand-in for a dapp's page in the in-app browser: it calls the wallet's provider that the browser
 * gives pages (the JavaScript interface window.TorreRelDapp), as the page's script does, and reads the answers
 * that the browser posts to the page (its "message" events with a functionResponse).
 */
public final class DappPage {
    private final WebView view;
    private final Object provider;
    private int calls;

    public DappPage(WebView view) {
        this.view = view;
        this.provider = shadowOf(view).getJavascriptInterface("TorreRelDapp");
    }

    /** Calls a function of the provider (e.g. "tonConnect:connect") with its arguments; returns the call's id. */
    public String call(String name, Object... args) throws ReflectiveOperationException, JSONException {
        String id = "page-" + (++calls);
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
