package jobs;

import android.content.Context;

/** The app's handle on WorkManager (work ids are cancelled through WorkCancel). */
public final class WorkManagerCore {
    public final Context context;

    public WorkManagerCore(Context context) {
        this.context = context;
    }
}
