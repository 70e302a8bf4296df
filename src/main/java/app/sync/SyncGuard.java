package app.sync;

/** Runs critical sections against the event store one at a time. */
public interface SyncGuard {
}
