package app.core2;

import android.net.Uri;

import kotlin.Pair;

/** The page a history entry's text opens; see UrlParser.parse. */
public final class UriResolver {
    private UriResolver() {
    }

    public static Pair<Boolean, Uri> resolve(String text) {
        return UrlParser.parse(text);
    }
}
