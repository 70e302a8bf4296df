package app.core2;

import java.io.InputStream;

public abstract class SourceExtensions {
    /**
     * Each call creates a new wrapper around source.
     */
    public static final pp.k_2 asBufferedSource(pp.o_2 source) {
        wl.i.f(source, "<this>");
        return new pp.k_2(source);
    }

    public static final pp.e_2 asSource(InputStream stream) {
        int segmentSize = pp.f_2.a;
        wl.i.f(stream, "<this>");
        return new pp.e_2(stream, new rg.h());
    }
}
