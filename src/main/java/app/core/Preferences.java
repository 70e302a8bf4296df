package app.core;

/** Reading a data store's preferences with a fallback. */
public final class Preferences {
    private Preferences() {
    }

    /** The value stored under key, or defaultValue when nothing is stored there. */
    public static Object get(androidx.datastore.preferences.core.Preferences preferences,
            androidx.datastore.preferences.core.Preferences.Key key, Object defaultValue) {
        Object value = preferences.get(key);
        return value != null ? value : defaultValue;
    }
}
