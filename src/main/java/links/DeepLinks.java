package links;

/** Reads the app's deep links out of scanned or pasted text. */
public final class DeepLinks {
    private static final String TON_TRANSFER = "ton://transfer/";

    private DeepLinks() {
    }

    /**
     * The address of a TON transfer link ("ton://transfer/ADDRESS?query"), or null when the text
     * is no such link.
     */
    public static String parseLink(String text) {
        if (text == null || !text.regionMatches(true, 0, TON_TRANSFER, 0, TON_TRANSFER.length())) {
            return null;
        }
        String rest = text.substring(TON_TRANSFER.length());
        int query = rest.indexOf('?');
        String address = query >= 0 ? rest.substring(0, query) : rest;
        return address.isEmpty() ? null : address;
    }
}
