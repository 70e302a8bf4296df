package transaction;

import android.net.Uri;

import kotlin.Lazy;

/** The link resolved to a uri to open; the uri is parsed when first read. */
public final class UriLink extends GuardedType {
    public final Lazy<Uri> uri;

    public UriLink(Lazy<Uri> uri) {
        this.uri = uri;
    }
}
