/*
 * File observer for one path that passes each event's path to every listener it holds. The static
 * map, guarded by LOCK, keeps at most one observer per path.
 */
package app.datastore;

import android.os.FileObserver;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SharedFileObserver extends FileObserver {
    public static final Object LOCK = new Object();
    public static final LinkedHashMap watchersByPath = new LinkedHashMap();
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    public SharedFileObserver(String path) {
        // Mask 128 is FileObserver.MOVED_TO, so only files moved into the watched path raise
        // events.
        super(path, 128);
    }

    @Override
    public final void onEvent(int event, String path) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ((kotlin.jvm.functions.Function1) iterator.next()).invoke(path);
        }
    }
}
