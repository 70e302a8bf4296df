package app.events;

/** The store of events waiting to be sent. */
public interface EventLog {
}
