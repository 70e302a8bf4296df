package cameraimpl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.Set;

/**
 * Tracks the cameras that use a resource; when the last one is removed, the completer is finished
 * (TaskDispatcher kind 19). Guarded by lock.
 */
public final class UseCountTracker {
    public final Object lock = new Object();
    public final Set<Object> users = new HashSet<>();
    public CallbackToFutureAdapter.Completer<Void> completer;
    public ListenableFuture<Void> future;
}
