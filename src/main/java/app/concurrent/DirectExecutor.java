/*
 * Executor that runs each task synchronously on the caller's thread, before execute returns.
 */
package app.concurrent;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public final void execute(Runnable command) {
        // A null command, or any exception the task throws, reaches the caller directly.
        command.run();
    }
}
