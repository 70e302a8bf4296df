/*
 * Holds two strings, key and value, set once in the constructor, with neither checked for null.
 */
package app.session;

public final class StringPair {
    public static final SessionsComponent factory = new SessionsComponent(3);
    public final String key;
    public final String value;

    public StringPair(String str, String str2) {
        this.key = str;
        this.value = str2;
    }
}
