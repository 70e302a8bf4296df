package tasks;

import java.util.concurrent.Executor;

/** A task waiting in a serial queue, with the executor it is to run on. */
public final class ExecutorTask {
    public final Runnable runnable;
    public final Executor executor;

    public ExecutorTask(Runnable runnable, Executor executor) {
        this.runnable = runnable;
        this.executor = executor;
    }
}
