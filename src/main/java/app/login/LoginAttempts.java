package app.login;

import account.AccountIds;
import app.article.web.KeyValueStorage;

/**
 * The passcode screen's record of failed logins ("failedLoginAttempts", "lastFailedAttempt"),
 * kept as strings in the global storage and written through at once, so a lockout outlives a
 * restart. Sign-out clears it apart from the accounts.
 */
public final class LoginAttempts {
    private static final String[] KEYS = {"failedLoginAttempts", "lastFailedAttempt"};

    private LoginAttempts() {
    }

    private static KeyValueStorage storage() {
        return AccountIds.globalStorageProvider != null ? AccountIds.globalStorageProvider : AccountIds.storage;
    }

    /** The stored value of key, or "" when nothing is stored (the callers read it as a number or as none). */
    public static String get(String key) {
        KeyValueStorage storage = storage();
        Object value = storage != null ? storage.get(key) : null;
        return value != null ? value.toString() : "";
    }

    public static void put(String key, String value) {
        KeyValueStorage storage = storage();
        if (storage != null) {
            storage.put(2, value, key);
        }
    }

    public static void clear() {
        KeyValueStorage storage = storage();
        if (storage == null) {
            return;
        }
        for (String key : KEYS) {
            storage.delete(2, key);
        }
    }
}
