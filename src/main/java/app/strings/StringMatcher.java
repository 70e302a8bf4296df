package app.strings;

/** String tests used by the address field's autocompletion. */
public final class StringMatcher {
    private StringMatcher() {
    }

    /** True when text begins with prefix (case-sensitive). */
    public static boolean startsWith(String text, String prefix) {
        return text.startsWith(prefix);
    }
}
