package app.strings;

/** String tests used by the address field's autocompletion, and a plain replace. */
public final class StringMatcher {
    private StringMatcher() {
    }

    /** True when text begins with prefix (case-sensitive). */
    public static boolean startsWith(String text, String prefix) {
        return text.startsWith(prefix);
    }

    /** text with every occurrence of oldValue replaced by newValue (case-sensitive). */
    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}
