package executors;

import java.util.concurrent.Executor;

import scheduling.SharedExecutors;

/** Runs work off the main thread, on the app's shared background pool. */
public final class BackgroundExecutor implements Executor {
    public static final BackgroundExecutor INSTANCE = new BackgroundExecutor();

    private BackgroundExecutor() {
    }

    @Override
    public void execute(Runnable runnable) {
        SharedExecutors.Default.executor.execute(runnable);
    }
}
