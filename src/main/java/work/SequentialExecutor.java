package work;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Executes commands in order on a backing executor, one at a time; each command schedules the
 * next when it finishes (see TaskDispatcher kind 11).
 */
public final class SequentialExecutor implements Executor {
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private final Executor backing;
    private Runnable active;

    public SequentialExecutor(Executor backing) {
        this.backing = backing;
    }

    @Override
    public synchronized void execute(Runnable command) {
        this.queue.offer(new app.camera.TaskDispatcher(11, command, this));
        if (this.active == null) {
            scheduleNext();
        }
    }

    public synchronized void scheduleNext() {
        Runnable next = this.queue.poll();
        this.active = next;
        if (next != null) {
            this.backing.execute(next);
        }
    }
}
