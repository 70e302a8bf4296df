package app.base;

/**
 * A unit of work that runs at most once: execute runs it the first time and does nothing after
 * (TaskRunner kind 5 executes a posted job).
 */
public abstract class Job {
    private boolean done;

    /** The work itself. */
    protected abstract void perform();

    public static void execute(Job job) {
        synchronized (job) {
            if (job.done) {
                return;
            }
            job.done = true;
        }
        job.perform();
    }
}
