package queue;

import events.Event;

/** An event with the time (clock milliseconds) at which it is due. */
public final class QueuedEvent {
    public final long time;
    public final Event event;

    public QueuedEvent(long time, Event event) {
        this.time = time;
        this.event = event;
    }
}
