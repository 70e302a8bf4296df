package app.scheduling;

import java.util.concurrent.Executor;

import app.backends.BackendLookup;
import app.events.EventLog;
import app.sync.SyncGuard;
import app.work.WorkQueue;

/** Schedules events for sending: on its executor, through the backend, event log and work queue. */
public final class EventScheduler {
    public final Executor executor;
    public final BackendLookup backends;
    public final WorkQueue workQueue;
    public final EventLog eventLog;
    public final SyncGuard guard;

    public EventScheduler(Executor executor, BackendLookup backends, WorkQueue workQueue, EventLog eventLog, SyncGuard guard) {
        this.executor = executor;
        this.backends = backends;
        this.workQueue = workQueue;
        this.eventLog = eventLog;
        this.guard = guard;
    }
}
