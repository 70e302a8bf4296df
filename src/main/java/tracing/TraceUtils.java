package tracing;

import android.os.Trace;

/** Helpers for systrace sections around deferred work. */
public final class TraceUtils {
    /** The longest section name Trace.beginSection accepts. */
    private static final int MAX_SECTION_NAME_LENGTH = 127;

    private TraceUtils() {
    }

    /** True while a trace is being recorded, so sections are worth opening. */
    public static boolean isEnabled() {
        return Trace.isEnabled();
    }

    /** The section name for a task key, cut to the length Trace accepts. */
    public static String sectionName(String key) {
        return key.length() <= MAX_SECTION_NAME_LENGTH ? key : key.substring(0, MAX_SECTION_NAME_LENGTH);
    }
}
