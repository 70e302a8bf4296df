/*
 * Static helper that passes a work spec id to the tracker to cancel.
 */
package app.task;

import workimpl.WorkTracker;

/** Cancelling of work. */
public final class AttributeValue {
    private AttributeValue() {
    }

    public static void cancelWork(WorkTracker tracker, String workSpecId) {
        tracker.cancel(workSpecId);
    }
}
