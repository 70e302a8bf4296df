package logging;

/** Whether a part of a log line may be written as it is, or must be masked (addresses, keys). */
public enum LogVisibility {
    PUBLIC,
    REDACTED
}
