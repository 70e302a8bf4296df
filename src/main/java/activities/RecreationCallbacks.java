/*
 * Follows one activity instance by reference from construction: a start of it sets started, and
 * its destruction drops the reference and sets destroyed. After that, each pause of any activity
 * tries Recreation.queueStop with the stored token and hash until one call succeeds. Success sets
 * stopQueued and clears the token, so the stop is queued at most once, and never once the instance
 * has been started.
 */
package activities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the activity being recreated. Once the old instance is destroyed without having been
 * started again, its pending stop is queued through Recreation.queueStop.
 */
public final class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object currentlyRecreatingToken;
    public Activity activity;
    public final int recordedActivityHash;
    public boolean started;
    public boolean destroyed;
    public boolean stopQueued;

    public RecreationCallbacks(Activity activity) {
        this.activity = activity;
        // Kept apart from the reference, because onActivityDestroyed sets that to null while
        // queueStop still needs to name the old instance.
        this.recordedActivityHash = activity.hashCode();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.activity == activity) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (destroyed && !stopQueued && !started
                && Recreation.queueStop(currentlyRecreatingToken, recordedActivityHash, activity)) {
            stopQueued = true;
            currentlyRecreatingToken = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            destroyed = true;
        }
    }
}
