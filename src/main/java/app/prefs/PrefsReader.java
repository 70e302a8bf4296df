package app.prefs;

import kotlin.text.StringsKt;

/** Turns a stored string into a number; a missing or unreadable value gives null. */
public final class PrefsReader {
    private PrefsReader() {
    }

    public static Long readLong(String value) {
        return value != null ? StringsKt.toLongOrNull(value) : null;
    }

    public static Integer readInt(String value) {
        return value != null ? StringsKt.toIntOrNull(value) : null;
    }
}
