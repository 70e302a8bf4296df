package app.work;

/** Schedules the upload work for pending events. */
public interface WorkQueue {
}
