package app.animation;

import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Writes a session's custom keys to its folder: "keys" for the app's own keys, "internal-keys" for
 * the internal ones, each as one JSON object.
 */
public final class SessionStore {
    public final File sessionsDir;

    public SessionStore(File sessionsDir) {
        this.sessionsDir = sessionsDir;
    }

    public void save(String sessionId, Map<String, String> keys, boolean internal) {
        File dir = new File(sessionsDir, sessionId);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w("SessionStore", "Cannot create the folder of session " + sessionId);
            return;
        }
        File file = new File(dir, internal ? "internal-keys" : "keys");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(new JSONObject(keys).toString());
        } catch (IOException e) {
            Log.w("SessionStore", "Error serializing key/value metadata.", e);
            file.delete();
        }
    }
}
