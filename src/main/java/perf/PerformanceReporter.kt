package perf

/** Where the frame-drop monitor reports a session's performance, besides the log. */
interface PerformanceReporter
