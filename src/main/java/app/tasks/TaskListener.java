package app.tasks;

/** Told when a task fails. */
public interface TaskListener {
    void onError(Throwable e);
}
