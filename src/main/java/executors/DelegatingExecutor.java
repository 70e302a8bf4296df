/*
 * Routes each submitted task to a back end chosen by a mode fixed at construction: a thread pool,
 * an executor that gets a RunnableWrapper around the task, or a MainHandler on the main looper.
 */
package executors;

import android.os.Looper;

import camera.WorkerThreadFactory;

import utils.MainHandler;

import runnables.RunnableWrapper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DelegatingExecutor implements Executor {
    public static volatile DelegatingExecutor instance;
    public final int mode;
    /**
     * Mode 2 stores a MainHandler here; the int constructor stores a two-thread pool for other
     * modes, and the other constructor stores the given ExecutorService.
     */
    public final Object delegate;

    public DelegatingExecutor(ExecutorService executorService) {
        this.mode = 1;
        this.delegate = executorService;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // Modes 0 and 1 both forward to an executor, but only mode 1 wraps the task first.
        switch (this.mode) {
            case 0:
                ((ExecutorService) this.delegate).execute(runnable);
                return;
            case 1:
                ((Executor) this.delegate).execute(new RunnableWrapper(runnable, 0));
                return;
            default:
                ((MainHandler) this.delegate).post(runnable);
                return;
        }
    }

    public DelegatingExecutor(int i) {
        this.mode = i;
        switch (i) {
            case 2:
                this.delegate = new MainHandler(Looper.getMainLooper());
                Looper.getMainLooper();
                return;
            default:
                // Every mode other than 2 gets a pool of two threads made by WorkerThreadFactory.
                this.delegate = Executors.newFixedThreadPool(2, new WorkerThreadFactory(1));
                return;
        }
    }
}
