/*
 * Wraps an already known value as a Guava ListenableFuture: it is done from construction, cannot
 * be cancelled, and both get forms return the value at once without blocking or reading the
 * timeout.
 */
package concurrent;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/** A future that already holds its value. */
public final class PendingResult implements ListenableFuture {
    private final Object value;

    public PendingResult(Object value) {
        this.value = value;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        // Nothing is pending, so the listener goes straight to the executor; with a direct
        // executor it runs before this call returns.
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public Object get() {
        return value;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) {
        return value;
    }
}
