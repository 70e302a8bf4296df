/*
 * Queues tasks in a deque and submits a SerialDrainer built on this object to the wrapped
 * executor. The deque is also the lock guarding state and sequence. execute sets state 2 when it
 * queues and submits, then sets 3 afterwards if sequence still equals its snapshot. In states 3
 * and 4 it only enqueues.
 */
package executors;

import runnables.RunnableWrapper;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SerialExecutor implements Executor {
    public final Runnable drainer;
    public final Executor delegate;
    public long sequence = 0;
    public int state = 1;
    public final ArrayDeque tasks = new ArrayDeque<>();

    public SerialExecutor(Executor executor) {
        drainer = new SerialDrainer(this);
        executor.getClass();
        delegate = executor;
    }

    @Override
    public final void execute(Runnable runnable) {
        runnable.getClass();
        long sequenceSnapshot;
        final Runnable wrapper;
        synchronized (tasks) {
            int i = state;
            // While states 3 or 4 hold, the drain task is already submitted; just queue.
            if (i != 4 && i != 3) {
                sequenceSnapshot = sequence;
                // Only tasks queued on the submitting path are wrapped. The wrapper is kept so a
                // failed submission can remove exactly this entry.
                final RunnableWrapper wrappedTask = new RunnableWrapper(runnable, 1);
                tasks.add(wrappedTask);
                wrapper = wrappedTask;
                state = 2;
            } else {
                tasks.add(runnable);
                return;
            }
        }
        try {
            delegate.execute(drainer);
        } catch (final RuntimeException | Error e) {
            final ArrayDeque<Runnable> dequeue = tasks;
            synchronized (dequeue) {
                // If the wrapper is no longer queued, a RejectedExecutionException is swallowed.
                // Any other throwable, or a rejection after the wrapper was removed here, is
                // rethrown.
                boolean removed = (state == 1 || state == 2) && tasks.removeLastOccurrence(wrapper);
                if (!(e instanceof RejectedExecutionException) || removed) {
                    throw e;
                }
                return;
            }
        }
        // This pre-check is unlocked; the locked recheck leaves the state alone if sequence
        // changed since the snapshot.
        if (state == 2) {
            synchronized (tasks) {
                if (sequence == sequenceSnapshot && state == 2) {
                    state = 3;
                }
            }
        }
    }
}
