package queue;

/** Takes events into a queue. */
public interface QueueSink {
    void enqueue(QueuedEvent event);
}
