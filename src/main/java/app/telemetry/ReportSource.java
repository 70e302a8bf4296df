/*
 * Three report source constants; SuspendContinuation keeps one in its source field.
 */
package app.telemetry;

public enum ReportSource {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI;
}
