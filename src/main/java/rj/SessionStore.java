package rj;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.core.NamedFactory;

/**
 * Session ids kept in preferences: each Set-valued key holds the ids seen under that name, with
 * the id of the current session and the number of stored ids beside them (PasscodeCallback kind
 * 3 records a session).
 */
public final class SessionStore {
    public static final Preferences.Key currentSessionKey = NamedFactory.named("current_session");
    public static final Preferences.Key sessionCountKey = NamedFactory.named("session_count");

    /** The Set-valued key whose set holds sessionId, or null when none does. */
    public final Preferences.Key findSessionKey(Preferences preferences, String sessionId) {
        for (Map.Entry<Preferences.Key<?>, Object> entry : preferences.asMap().entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Set && ((Set) value).contains(sessionId)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** Takes sessionId out of the set that holds it; the stored set is replaced, not changed. */
    public final void removeSession(MutablePreferences preferences, String sessionId) {
        Preferences.Key key = findSessionKey(preferences, sessionId);
        if (key == null) {
            return;
        }
        Set remaining = new HashSet((Set) preferences.get(key));
        remaining.remove(sessionId);
        preferences.set(key, remaining);
    }
}
