package cameraimpl;

import android.util.Log;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A camera output surface whose termination is awaited (TaskDispatcher kind 20): counts of the
 * surfaces in use and in total are kept across all instances.
 */
public class DeferredSurface {
    public static final AtomicInteger usedCount = new AtomicInteger(0);
    public static final AtomicInteger totalCount = new AtomicInteger(0);
    public final Object lock = new Object();
    public boolean closed;
    public int useCount;
    public Future<?> terminationFuture;

    /** Logs the surface counts after a change (debug only). */
    public void logCounts(int used, String message, int total) {
        if (Log.isLoggable("DeferrableSurface", Log.DEBUG)) {
            Log.d("DeferrableSurface", message + "[total_surfaces=" + total + ", used_surfaces=" + used + "](" + this + "}");
        }
    }
}
