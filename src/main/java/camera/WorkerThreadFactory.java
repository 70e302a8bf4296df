/*
 * Wraps each task so that its new thread lowers its own priority to background before running it,
 * and names the thread from a per-factory counter.
 */
package camera;

import android.os.Process;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes background-priority worker threads, numbered in creation order. */
public final class WorkerThreadFactory implements ThreadFactory {
    public final int kind;
    /**
     * getAndIncrement gives each thread a distinct number, starting at 0, even when threads are
     * requested concurrently.
     */
    private final AtomicInteger count = new AtomicInteger();

    public WorkerThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(final Runnable runnable) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs inside the new thread because this call changes the calling thread's
                // priority.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                runnable.run();
            }
        });
        thread.setName(String.format(Locale.US, "worker_%d", count.getAndIncrement()));
        return thread;
    }
}
