package app.core2;

import android.net.Uri;

import kotlin.Pair;

/** Turns what was typed in the browser's search field into the page to open. */
public final class UrlParser {
    /** Where text that is not an address is searched for. */
    public static final String SEARCH_URL = "https://www.google.com/search?q=";

    private UrlParser() {
    }

    /**
     * first is true when the text is an address: it has a scheme, or it is one word with a dot
     * inside ("example.com"), which gets https:// in front. Any other text gives false and the
     * search page for it as second.
     */
    public static Pair<Boolean, Uri> parse(String input) {
        String text = input.trim();
        boolean hasScheme = text.contains("://");
        boolean looksLikeHost = text.indexOf('.') > 0 && !text.endsWith(".");
        if (!text.isEmpty() && !text.contains(" ") && (hasScheme || looksLikeHost)) {
            Uri uri = Uri.parse(hasScheme ? text : "https://" + text);
            String host = uri.getHost();
            if (host != null && !host.isEmpty()) {
                return new Pair<>(Boolean.TRUE, uri);
            }
        }
        return new Pair<>(Boolean.FALSE, Uri.parse(SEARCH_URL + Uri.encode(text)));
    }
}
