package executors;

import android.os.StrictMode;

import activity.TaskRunnable;

import java.util.Locale;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Makes threads named "prefix-N" that first take the given priority and, when one is given, the
 * StrictMode thread policy, then run their task (TaskRunnable kind 3 does both).
 */
public final class PolicyThreadFactory implements ThreadFactory {
    private final AtomicLong count = new AtomicLong();
    public final String namePrefix;
    public final int priority;
    /** Null leaves the thread's policy unchanged. */
    public final StrictMode.ThreadPolicy policy;

    public PolicyThreadFactory(String namePrefix, int priority, StrictMode.ThreadPolicy policy) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.policy = policy;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(new TaskRunnable(3, this, runnable));
        thread.setName(String.format(Locale.ROOT, "%s-%d", namePrefix, count.getAndIncrement()));
        return thread;
    }
}
