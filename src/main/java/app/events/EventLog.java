package app.events;

/** The store of events waiting to be sent. */
public interface EventLog {
    /** Adds count to the number of events of logSource dropped for reason. */
    void record(String logSource, long count, drops.DropReason reason);
}
