/*
 * Runs tasks in one of three ways fixed by mode: on a single background thread, by posting to a
 * held handler, or inline on the calling thread. In the inline mode the delegate field holds a
 * per-thread nesting counter. execute raises it before running the task, and decrementDepth lowers
 * it again in a finally block, so the counter matches the number of execute calls active on the
 * current thread.
 */
package executors;

import handlers.HandlerHolder;

import scheduling.SharedExecutors;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DepthTrackingExecutor implements Executor {
    public static volatile DepthTrackingExecutor instance;
    public Object delegate;
    public final int mode;

    public DepthTrackingExecutor(int i) {
        this.mode = i;
        switch (i) {
            case 2:
                this.delegate = new ThreadLocal();
                return;
            default:
                this.delegate = Executors.newSingleThreadExecutor(new NamedThreadFactory(0));
                return;
        }
    }

    /**
     * Only valid in mode 2, where delegate is the ThreadLocal. At zero it removes the entry
     * instead of storing 0, so a thread with no active calls keeps no value.
     */
    public void decrementDepth() {
        ThreadLocal threadLocal = (ThreadLocal) this.delegate;
        Integer num = (Integer) threadLocal.get();
        if (num == null) {
            num = 0;
        }
        int intValue = num.intValue() - 1;
        if (intValue == 0) {
            threadLocal.remove();
        } else {
            threadLocal.set(Integer.valueOf(intValue));
        }
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                ((ExecutorService) this.delegate).execute(runnable);
                return;
            case 1:
                HandlerHolder handlerHolder = (HandlerHolder) this.delegate;
                handlerHolder.handler.post(runnable);
                return;
            default:
                // Nested calls run inline up to a depth of 15, deeper ones are handed off.
                ThreadLocal threadLocal = (ThreadLocal) this.delegate;
                Integer num = (Integer) threadLocal.get();
                if (num == null) {
                    num = 0;
                }
                // A first call on a thread sees null, treats it as 0 and stores 1. The sixteenth
                // nested call stores 16 and is handed off instead of run inline.
                int intValue = num.intValue() + 1;
                threadLocal.set(Integer.valueOf(intValue));
                try {
                    if (intValue <= 15) {
                        runnable.run();
                    } else {
                        // The counter is raised and lowered around the hand-off itself, not around
                        // the task's later run on the shared executor.
                        SharedExecutors.Default.executor.execute(runnable);
                    }
                    return;
                } finally {
                    // Runs even if the task throws, so the count stays balanced for later calls on
                    // this thread.
                    decrementDepth();
                }
        }
    }

    public DepthTrackingExecutor(HandlerHolder handlerHolder) {
        this.mode = 1;
        this.delegate = handlerHolder;
    }
}
