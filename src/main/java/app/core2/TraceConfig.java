package app.core2;

import android.util.Log;

import tracing.TraceState;

/** Sets the tracing level once, from whether verbose logging is on for the tracing tag. */
public final class TraceConfig {
    private static boolean initialized;

    private TraceConfig() {
    }

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        TraceState.level = Log.isLoggable("MLKitTrace", Log.VERBOSE) ? 1 : 0;
    }
}
