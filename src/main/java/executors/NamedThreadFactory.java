/*
 * Names each thread from an atomic counter that belongs to this factory, so names stay unique
 * within one factory even when threads are made concurrently.
 */
package executors;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes threads named "executor_N", numbered in creation order. */
public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        // getAndIncrement returns the old value, so the first thread is executor_0 and the next
        // executor_1.
        thread.setName(String.format(Locale.US, "executor_%d", count.getAndIncrement()));
        return thread;
    }
}
