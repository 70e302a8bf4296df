package serial;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs submitted tasks one after another on a backing executor; each task, when done, schedules
 * the next one (see TaskDispatcher kind 16).
 */
public final class SerialRunner implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public SerialRunner(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        this.tasks.offer(new app.camera.TaskDispatcher(16, this, task));
        if (this.active == null) {
            scheduleNext();
        }
    }

    /** Queues a task behind the ones already waiting. */
    public void enqueue(Runnable task) {
        execute(task);
    }

    public synchronized void scheduleNext() {
        Runnable next = this.tasks.poll();
        this.active = next;
        if (next != null) {
            this.executor.execute(next);
        }
    }
}
