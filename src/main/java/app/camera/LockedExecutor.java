package app.camera;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/** An executor whose backing service is used and shut down under lock. */
public final class LockedExecutor implements Executor {
    public final Object lock = new Object();
    public final ExecutorService delegate;

    public LockedExecutor(ExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execute(Runnable command) {
        synchronized (this.lock) {
            this.delegate.execute(command);
        }
    }
}
