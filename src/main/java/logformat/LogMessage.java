package logformat;

import logging.LogVisibility;

/**
 * Builds one log line from parts; parts marked REDACTED are written as "<redacted>" so that
 * addresses and other private values never reach the log.
 */
public final class LogMessage {
    /** Options of the line; 1 is a plain line. */
    public final int flags;
    private final StringBuilder text = new StringBuilder();

    public LogMessage(int flags) {
        this.flags = flags;
    }

    public final LogMessage append(String part, LogVisibility visibility) {
        text.append(visibility == LogVisibility.PUBLIC ? part : "<redacted>");
        return this;
    }

    public final String build() {
        return text.toString();
    }

    @Override
    public final String toString() {
        return build();
    }
}
