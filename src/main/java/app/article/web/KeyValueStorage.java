package app.article.web;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's global key-value storage ("CapacitorGlobalStorageProvider"): one JSON object kept in
 * memory and persisted into the local storage of a WebView under 'torrerel-global-state'. Keys are
 * dotted paths into that object ("settings.theme", "accounts.byId.<id>.title"). Writes take a
 * persist mode: 0 keeps the change in memory only, 1 saves it when no other save is running or
 * was done within the last 3 s (otherwise it is marked dirty and saved after that one), 2 saves at
 * once.
 */
public final class KeyValueStorage {
    /** The WebView whose local storage holds the persisted state; null until it is attached. */
    public WebView webView;
    /** The whole state; reads and writes lock this storage object. */
    public JSONObject state = new JSONObject();
    /** Writes still being applied; a debounced save waits while any is running. */
    public final AtomicInteger pendingWrites = new AtomicInteger();
    /** Set while a save script runs in the WebView. */
    public volatile boolean saving;
    /** Time of the last save the WebView confirmed, in ms. */
    public volatile long lastSaveTime;
    /** Set when a save was skipped and has to run after the current one. */
    public volatile boolean dirty;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The value stored under the dotted key, or null when any part of the path is missing. */
    public synchronized Object get(String key) {
        Object node = state;
        for (String part : key.split("\\.")) {
            if (!(node instanceof JSONObject)) {
                return null;
            }
            node = ((JSONObject) node).opt(part);
        }
        return node == JSONObject.NULL ? null : node;
    }

    public JSONObject getJson(String key) {
        Object value = get(key);
        return value instanceof JSONObject ? (JSONObject) value : null;
    }

    public JSONArray getArray(String key) {
        Object value = get(key);
        return value instanceof JSONArray ? (JSONArray) value : null;
    }

    public Boolean getBoolean(String key) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    /** Stores value under the dotted key, creating the objects on the way; null removes the key. */
    public void put(int mode, Object value, String key) {
        pendingWrites.incrementAndGet();
        try {
            synchronized (this) {
                String[] parts = key.split("\\.");
                JSONObject parent = state;
                for (int i = 0; i < parts.length - 1; i++) {
                    JSONObject child = parent.optJSONObject(parts[i]);
                    if (child == null) {
                        if (value == null) {
                            return;
                        }
                        child = new JSONObject();
                        parent.put(parts[i], child);
                    }
                    parent = child;
                }
                String last = parts[parts.length - 1];
                if (value == null) {
                    parent.remove(last);
                } else {
                    parent.put(last, JSONObject.wrap(value));
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        } finally {
            pendingWrites.updateAndGet(new ClampedDecrement());
        }
        if (mode != 0) {
            dispatch(mode);
        }
    }

    /** Removes the dotted key with everything below it. */
    public void delete(int mode, String key) {
        put(mode, null, key);
    }

    /** Runs a save of the given mode (1 debounced, 2 at once) off the main thread. */
    public void dispatch(int mode) {
        executor.execute(() -> save(mode));
    }

    /**
     * The save itself (what the app's DeferredTask kind 2, TaskDispatcher kind 28 and
     * ScriptResultHandler do for this storage): a debounced save that finds another save running,
     * writes still being applied or a save within the last 3 s only marks the state dirty.
     */
    private void save(int mode) {
        if (mode != 2 && (saving || pendingWrites.get() > 0 || lastSaveTime > System.currentTimeMillis() - 3000L)) {
            dirty = true;
            return;
        }
        saving = true;
        String json;
        synchronized (this) {
            json = state.toString();
        }
        String script = "(function() { try {localStorage.setItem('torrerel-global-state', " + JSONObject.quote(json)
                + ");return true;} catch (e) {console.log('ERROR SAVING', e);return false;}})();";
        mainHandler.post(() -> {
            WebView view = webView;
            // With no WebView, the script never runs; the state stays dirty and the save ends.
            if (view != null) {
                view.evaluateJavascript(script, this::onSaved);
            } else {
                rollback();
                saving = false;
            }
        });
    }

    /** Result of the save script: only "true" counts as persisted, anything else is retried after 3 s. */
    private void onSaved(String result) {
        try {
            if ("true".equals(result)) {
                Log.d("CapacitorGlobalStorageProvider", "PERSISTED");
                saving = false;
                lastSaveTime = System.currentTimeMillis();
                mainHandler.postDelayed(() -> {
                    if (dirty) {
                        dirty = false;
                        dispatch(1);
                    }
                }, 3000L);
            } else {
                rollback();
                saving = false;
                mainHandler.postDelayed(() -> dispatch(2), 3000L);
            }
        } catch (Exception e) {
            saving = false;
        }
    }

    /** A save the WebView did not confirm: the state on disk is older than memory, so it stays dirty. */
    public void rollback() {
        dirty = true;
    }
}
