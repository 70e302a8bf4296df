package web;

/** Helpers for urls typed or pasted by the user. */
public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * The url without its http/https scheme, a leading "www." and trailing slashes, or null when
     * the text is no http/https url or nothing is left.
     */
    public static String cleanUrl(String text) {
        String rest;
        if (text.regionMatches(true, 0, "https://", 0, 8)) {
            rest = text.substring(8);
        } else if (text.regionMatches(true, 0, "http://", 0, 7)) {
            rest = text.substring(7);
        } else {
            return null;
        }
        if (rest.regionMatches(true, 0, "www.", 0, 4)) {
            rest = rest.substring(4);
        }
        while (rest.endsWith("/")) {
            rest = rest.substring(0, rest.length() - 1);
        }
        return rest.isEmpty() ? null : rest;
    }
}
