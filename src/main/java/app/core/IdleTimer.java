package app.core;

import java.util.Timer;

/**
 * State of the idle timer that the main window restarts on touches: the running timer, the
 * account's idle timeout in seconds (null: no timeout) and when the timer was last started.
 */
public final class IdleTimer {
    public static Timer timer;
    public static Integer timeoutSeconds;
    public static long startTime;

    private IdleTimer() {
    }
}
