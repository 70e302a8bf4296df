package executors;

import android.util.Log;

/**
 * The task SerialExecutor submits to its delegate: it runs the queued tasks one by one until the
 * queue is empty. States: 1 idle, 2 queuing, 3 queued, 4 running; each drain run bumps sequence.
 */
public final class SerialDrainer implements Runnable {
    public final SerialExecutor executor;

    public SerialDrainer(SerialExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void run() {
        try {
            drain();
        } catch (Error e) {
            synchronized (executor.tasks) {
                executor.state = 1;
            }
            throw e;
        }
    }

    private void drain() {
        boolean interrupted = false;
        boolean running = false;
        try {
            while (true) {
                Runnable task;
                synchronized (executor.tasks) {
                    if (!running) {
                        // Another drain run is already working the queue.
                        if (executor.state == 4) {
                            return;
                        }
                        executor.sequence++;
                        executor.state = 4;
                        running = true;
                    }
                    task = (Runnable) executor.tasks.poll();
                    if (task == null) {
                        executor.state = 1;
                        return;
                    }
                }
                // An interrupt meant for one task must not leak into the next.
                interrupted |= Thread.interrupted();
                try {
                    task.run();
                } catch (RuntimeException e) {
                    Log.e("SerialExecutor", "Exception while executing runnable " + task, e);
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
