package runnables;

/**
 * Runs the wrapped task. An executor queues the wrapper instead of the task itself when it needs an
 * object of its own to find or remove later; kind only tells the two users apart (0 for
 * DelegatingExecutor, 1 for SerialExecutor).
 */
public final class RunnableWrapper implements Runnable {
    public final Runnable task;
    public final int kind;

    public RunnableWrapper(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        task.run();
    }

    @Override
    public final String toString() {
        return task.toString();
    }
}
