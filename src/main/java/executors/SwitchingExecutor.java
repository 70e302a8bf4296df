package executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class SwitchingExecutor implements Executor {
    /**
     * Volatile, so an instance written by one thread is visible to all others.
     */
    public static volatile SwitchingExecutor instance;
    public final int mode;

    public SwitchingExecutor(int i) {
        this.mode = i;
    }

    // Mode 0 runs inline, mode 1 on a new thread, any other mode on the main looper.
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                runnable.run();
                return;
            case 1:
                new Thread(runnable).start();
                return;
            default:
                // Each call builds a new Handler. Even a caller already on the main thread gets
                // the task later, never inline.
                new Handler(Looper.getMainLooper()).post(runnable);
                return;
        }
    }
}
