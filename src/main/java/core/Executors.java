package core;

import executors.SwitchingExecutor;

/**
 * Shared executors for the future helpers. background() is the direct executor that runs each
 * task inline on the calling thread, created once and kept in SwitchingExecutor.instance.
 */
public final class Executors {

    public static SwitchingExecutor background() {
        SwitchingExecutor executor = SwitchingExecutor.instance;
        if (executor != null) {
            return executor;
        }
        synchronized (SwitchingExecutor.class) {
            if (SwitchingExecutor.instance == null) {
                SwitchingExecutor.instance = new SwitchingExecutor(0);
            }
            return SwitchingExecutor.instance;
        }
    }
}
