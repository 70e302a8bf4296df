package events;

/**
 * An event whose next send time the pipeline queues; it is passed through unchanged.
 */
public final class Event {
}
