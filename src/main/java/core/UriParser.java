package core;

import android.net.Uri;

import deeplink.DirectLink;
import deeplink.Request;
import links.DeepLinks;

/** Turns a link the user entered into a deep-link request. */
public final class UriParser {
    private UriParser() {
    }

    /**
     * A TON transfer link ("ton://transfer/ADDRESS") gives a DirectLink to its address. Any other
     * link is not understood and throws IllegalArgumentException.
     */
    public static Request parse(Uri uri) {
        String address = DeepLinks.parseLink(uri.toString());
        if (address == null) {
            throw new IllegalArgumentException("Unsupported link: " + uri);
        }
        return new DirectLink(address);
    }
}
