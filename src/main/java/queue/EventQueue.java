package queue;

/** The pipeline's queue of events waiting for their send time. */
public interface EventQueue {
}
