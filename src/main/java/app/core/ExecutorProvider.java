package app.core;

import executors.SwitchingExecutor;

/** The shared direct executor: it runs each task at once on the calling thread. */
public final class ExecutorProvider {

    private ExecutorProvider() {
    }

    public static SwitchingExecutor get() {
        SwitchingExecutor executor = SwitchingExecutor.instance;
        if (executor == null) {
            synchronized (SwitchingExecutor.class) {
                executor = SwitchingExecutor.instance;
                if (executor == null) {
                    executor = new SwitchingExecutor(0);
                    SwitchingExecutor.instance = executor;
                }
            }
        }
        return executor;
    }
}
