package app.base;

/** Holds a task to run once (TaskRunner kind 4 runs and clears it). */
public final class RunnableHolder {
    public Runnable task;
}
