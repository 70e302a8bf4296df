package async;

import android.app.Application;
import com.google.common.util.concurrent.ListenableFuture;

import activities.RecreationCallbacks;
import app.animation.AnimationFrameHelper;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runnable that does one small job per kind:
 * 0 hands a finished future's outcome to a FutureCallback; 14 runs a task of an
 * AnimationFrameHelper queue and then the next one; 15 records the token of the activity being
 * recreated; 16 unregisters the recreation callbacks. The single-argument form runs a delayed
 * update unless it was cancelled first.
 */
public final class RunnableWrapper implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Set to true to skip a delayed update that has not run yet.
     */
    public final Object cancelled;

    public RunnableWrapper(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.cancelled = null;
    }

    public RunnableWrapper(Function0 task) {
        this.kind = -1;
        this.first = task;
        this.second = null;
        this.cancelled = new AtomicBoolean(false);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ListenableFuture future = (ListenableFuture) first;
                FutureCallback callback = (FutureCallback) second;
                Object value;
                try {
                    value = ContainerFragment.getUninterruptibly(future);
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (RuntimeException | Error e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onSuccess(value);
                return;
            }
            case 14: {
                AnimationFrameHelper helper = (AnimationFrameHelper) first;
                try {
                    ((Runnable) second).run();
                } finally {
                    helper.runNext();
                }
                return;
            }
            case 15:
                ((RecreationCallbacks) first).currentlyRecreatingToken = second;
                return;
            case 16:
                ((Application) first).unregisterActivityLifecycleCallbacks((RecreationCallbacks) second);
                return;
            default:
                if (!((AtomicBoolean) cancelled).get()) {
                    ((Function0) first).invoke();
                }
        }
    }
}
