/*
 * Disposable handle whose dispose undoes one of two registrations, chosen by kind: kind 0 detaches
 * a listener from the shared file observer for a path, and any other kind removes a pending
 * Runnable from a Handler. What first and second hold depends on kind, so a caller that passes the
 * wrong types makes dispose fail with a ClassCastException.
 */
package app.datastore;

import android.os.Handler;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;

public final class ObserverRemovalTask implements DisposableHandle {
    public final int kind;
    public final Object first;
    public final Object second;

    public ObserverRemovalTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0:
                {
                    String path = (String) first;
                    Function1 listener = (Function1) second;
                    // unregister the listener and stop watching once no listener remains
                    synchronized (SharedFileObserver.LOCK) {
                        LinkedHashMap watchers = SharedFileObserver.watchersByPath;
                        SharedFileObserver observer = (SharedFileObserver) watchers.get(path);
                        // A path with no observer, for example one already disposed, leaves the
                        // map untouched, so a repeated dispose does nothing.
                        if (observer != null) {
                            observer.listeners.remove(listener);
                            if (observer.listeners.isEmpty()) {
                                // The map entry is removed under LOCK before watching stops, so no
                                // other holder of the lock can find an observer that has stopped.
                                watchers.remove(path);
                                observer.stopWatching();
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    Handler holder = (Handler) first;
                    Runnable runnable = (Runnable) second;
                    holder.removeCallbacks(runnable);
                    return;
                }
        }
    }
}
