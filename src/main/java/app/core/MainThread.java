/*
 * Posts runnables through a Handler bound to the main looper; they run later, even when posted
 * from the main thread.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public final class MainThread {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    public static boolean post(Runnable runnable) {
        return HANDLER.post(runnable);
    }
}
