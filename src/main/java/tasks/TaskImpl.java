package tasks;

import java.util.ArrayList;

/** A task completed once with a result or an error; listeners run when it completes. */
public final class TaskImpl {
    public final Object lock = new Object();
    public final ArrayList<Runnable> listeners = new ArrayList<>();
    public boolean complete;
    public Object result;
    public Exception exception;

    /** Runs and drops the waiting listeners; called with {@code lock} held once complete. */
    public void flushListeners() {
        ArrayList<Runnable> pending = new ArrayList<>(listeners);
        listeners.clear();
        for (Runnable listener : pending) {
            listener.run();
        }
    }
}
