package tasks;

import androidx.work.WorkManager;

import java.util.UUID;

import jobs.WorkManagerCore;

/** Cancels one piece of WorkManager work by its id (the UUID's string form). */
public final class WorkCancel {
    private WorkCancel() {
    }

    public static void cancel(WorkManagerCore manager, String id) {
        WorkManager.getInstance(manager.context).cancelWorkById(UUID.fromString(id));
    }
}
