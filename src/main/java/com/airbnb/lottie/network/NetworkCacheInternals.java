package com.airbnb.lottie.network;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Accessor for the package-private NetworkCache file steps that the app's merged network
 * fetcher (app.http.client.TaggedWrapper.fromInputStream) uses.
 */
public final class NetworkCacheInternals {

    private NetworkCacheInternals() {
    }

    public static File writeTempCacheFile(NetworkCache cache, String url, InputStream stream, FileExtension extension)
            throws IOException {
        return cache.writeTempCacheFile(url, stream, extension);
    }

    /** Drops ".temp" from the cached file of this url, logging (not throwing) a failed rename. */
    public static void renameTempFile(NetworkCache cache, String url, FileExtension extension) {
        cache.renameTempFile(url, extension);
    }
}
