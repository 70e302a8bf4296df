package resources;

import java.util.ArrayDeque;

/** A connection with queued work: draining runs what is queued; once closing, nothing new is taken. */
public final class Connection {
    public final ArrayDeque<Runnable> pending = new ArrayDeque<>();
    public boolean closing;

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
