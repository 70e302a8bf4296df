package app.script;

import android.util.Log;
import android.webkit.ValueCallback;

import app.article.web.KeyValueStorage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of a script run in the storage's WebView. Kind 1 receives the global state read from
 * local storage (a JSON object, empty when nothing was stored): it becomes the storage's state,
 * and the waiting callback (second), when it is a Runnable, runs once the state is in.
 */
public final class ScriptCallback implements ValueCallback<String> {
    public final int kind;
    public final Object first;
    public final Object second;

    public ScriptCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onReceiveValue(String value) {
        if (kind == 1) {
            KeyValueStorage storage = (KeyValueStorage) first;
            JSONObject state;
            try {
                state = value != null && !value.equals("null") ? new JSONObject(value) : new JSONObject();
            } catch (JSONException e) {
                Log.e("CapacitorGlobalStorageProvider", "Stored state is not a JSON object", e);
                state = new JSONObject();
            }
            synchronized (storage) {
                storage.state = state;
            }
            // The typefaces loaded before the stored settings came in are loaded again from them (the app font).
            app.wallet.ui2.FontLoader.reloadFonts(null);
            if (second instanceof Runnable) {
                ((Runnable) second).run();
            }
        }
    }
}
