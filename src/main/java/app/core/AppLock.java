package app.core;

import java.util.Timer;

/**
 * State of the app lock: the lock timeout from the settings (null: the default) and the timer
 * that locks the app when it runs out.
 */
public final class AppLock {
    public static Integer lockTimeout;
    public static Timer timer;

    private AppLock() {
    }
}
