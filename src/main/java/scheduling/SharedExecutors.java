/*
 * Holds executors that the whole app shares. The nested Default class builds its pool when that
 * class is first initialised, so the threads are created on first use of Default.executor.
 */
package scheduling;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Executors shared by the whole app. */
public final class SharedExecutors {

    private SharedExecutors() {
    }

    /** The default background pool: one thread per processor, at least two. */
    public static final class Default {
        private static final AtomicInteger COUNT = new AtomicInteger();

        /**
         * The pool has a fixed size of the processor count, but at least 2: a single-core device
         * gets 2 threads and an 8-core device gets 8.
         */
        public static final Executor executor = Executors.newFixedThreadPool(
                Math.max(2, Runtime.getRuntime().availableProcessors()),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable runnable) {
                        // Names are numbered from 1 (shared-default-1, shared-default-2, …)
                        // because incrementAndGet returns the new count.
                        Thread thread = new Thread(runnable, "shared-default-" + COUNT.incrementAndGet());
                        // Daemon threads do not keep the JVM from exiting while the pool sits
                        // idle.
                        thread.setDaemon(true);
                        return thread;
                    }
                });

        private Default() {
        }
    }
}
