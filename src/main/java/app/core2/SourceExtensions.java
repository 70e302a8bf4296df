/*
 * Thin Okio wrappers: an InputStream is adapted to a Source, and a Source is wrapped in a buffer;
 * null receivers throw first.
 */
package app.core2;


import kotlin.jvm.internal.Intrinsics;
import java.io.InputStream;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public abstract class SourceExtensions {
    public static final BufferedSource asBufferedSource(Source source) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        return Okio.buffer(source);
    }

    public static final Source asSource(InputStream stream) {
        Intrinsics.checkNotNullParameter(stream, "<this>");
        return Okio.source(stream);
    }
}
