package text;

import kotlin.text.StringsKt;

/** The string helpers the screens share (trimming, cutting, searching, padding). */
public final class PasscodeUtils {
    private PasscodeUtils() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** True for input that holds no address at all (empty or only spaces). */
    public static boolean isPasscode(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** The first [count] characters of [text]. */
    public static String take(int count, String text) {
        return StringsKt.take(text, count);
    }

    public static String truncate(int count, String text) {
        return StringsKt.take(text, count);
    }

    public static String firstChars(int count, String text) {
        return StringsKt.take(text, count);
    }

    /** The last [count] characters of [text]. */
    public static String takeLast(int count, String text) {
        return StringsKt.takeLast(text, count);
    }

    public static String lastChars(int count, String text) {
        return StringsKt.takeLast(text, count);
    }

    /** [text] without its last [count] characters. */
    public static String dropLast(int count, String text) {
        return StringsKt.dropLast(text, count);
    }

    /** [text] padded with leading zeros to [length] characters. */
    public static String padStart(int length, String text) {
        return StringsKt.padStart(text, length, '0');
    }

    public static boolean startsWith(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }

    public static boolean contains(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    public static boolean contains(CharSequence text, CharSequence part) {
        return StringsKt.contains(text, part, false);
    }

    public static boolean containsChar(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    /** The index of [c] in [text] from [start], or -1; [flags] are the caller's unused options. */
    public static int indexOfChar(CharSequence text, char c, int start, int flags) {
        return StringsKt.indexOf(text, c, start, false);
    }

    public static int indexOfChar(CharSequence text, char c) {
        return StringsKt.indexOf(text, c, 0, false);
    }

    public static int indexOfCharRange(CharSequence text, char c, int start, int flags) {
        return StringsKt.indexOf(text, c, start, false);
    }

    public static int indexOfString(CharSequence text, String part, int start, int flags) {
        return StringsKt.indexOf(text, part, start, false);
    }

    public static int indexOf(CharSequence text, String part, int start, boolean ignoreCase) {
        return StringsKt.indexOf(text, part, start, ignoreCase);
    }

    /** Checks a split limit, which must not be negative. */
    public static void checkBounds(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
    }
}
