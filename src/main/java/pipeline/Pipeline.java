package pipeline;

import java.util.ArrayDeque;

/**
 * A stage with its event queue and clock, plus queued work: draining runs what is queued; once
 * closing, nothing new is taken.
 */
public final class Pipeline {
    public final Object queue;
    public final Object clock;
    public final ArrayDeque<Runnable> pending = new ArrayDeque<>();
    public boolean closing;

    public Pipeline(Object queue, Object clock) {
        this.queue = queue;
        this.clock = clock;
    }

    public synchronized boolean enqueue(Runnable task) {
        if (closing) {
            return false;
        }
        pending.add(task);
        return true;
    }

    public void drain() {
        Runnable task;
        while ((task = poll()) != null) {
            task.run();
        }
    }

    private synchronized Runnable poll() {
        return pending.poll();
    }
}
