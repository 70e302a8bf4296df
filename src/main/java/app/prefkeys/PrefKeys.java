package app.prefkeys;

import app.login.LoginAttempts;

/** Reads one entry of the failed-login record by its key, as the string it is stored as. */
public final class PrefKeys {
    private PrefKeys() {
    }

    /** The stored string of the failed-login key name, or null when none is stored. */
    public static String key(String name) {
        return LoginAttempts.get(name);
    }
}
