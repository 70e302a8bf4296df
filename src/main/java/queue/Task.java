package queue;

/** A unit of work run in the pipeline's critical section; returns its result. */
public interface Task {
    Object runTask();
}
