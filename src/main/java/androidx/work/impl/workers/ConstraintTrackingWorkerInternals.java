/*
 * Invokes two private suspend functions of ConstraintTrackingWorker by reflection, passing the
 * caller's continuation as the extra last parameter that Kotlin adds to every suspend function.
 * Both public methods go through call, which resolves the method by name and exact parameter types
 * on each call, with nothing cached.
 */
package androidx.work.impl.workers;

import androidx.work.ListenableWorker;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.coroutines.Continuation;

/**
 * Accessor for ConstraintTrackingWorker's private suspend functions (WorkManager 2.10), which the
 * app's resumption frames (app.work.continuation.ConstraintTrackingDContinuation and
 * ConstraintTrackingEContinuation) re-enter: runWorker runs the delegate worker while its
 * constraints are tracked, setupAndRunConstraintTrackingWork creates the delegate and the tracker
 * first. Both return the worker's result or COROUTINE_SUSPENDED.
 */
public final class ConstraintTrackingWorkerInternals {

    private ConstraintTrackingWorkerInternals() {
    }

    public static Object runWorker(ConstraintTrackingWorker worker, ListenableWorker delegate,
            WorkConstraintsTracker tracker, WorkSpec spec,
            Continuation<? super ListenableWorker.Result> continuation) {
        // The types must match the compiled signature exactly, Continuation included, or
        // getDeclaredMethod throws NoSuchMethodException, which surfaces as IllegalStateException.
        return call(worker, "runWorker", new Class<?>[]{ListenableWorker.class,
                WorkConstraintsTracker.class, WorkSpec.class, Continuation.class},
                delegate, tracker, spec, continuation);
    }

    public static Object setupAndRunConstraintTrackingWork(ConstraintTrackingWorker worker,
            Continuation<? super ListenableWorker.Result> continuation) {
        return call(worker, "setupAndRunConstraintTrackingWork", new Class<?>[]{Continuation.class},
                continuation);
    }

    private static Object call(ConstraintTrackingWorker worker, String name, Class<?>[] types, Object... args) {
        try {
            Method method = ConstraintTrackingWorker.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            // The result passes back unchanged, so a suspension marker reaches the resuming frame
            // as is.
            return method.invoke(worker, args);
        } catch (InvocationTargetException e) {
            // RuntimeExceptions and Errors thrown inside the worker are rethrown unchanged; only
            // checked throwables are wrapped.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException("ConstraintTrackingWorker." + name, cause);
        } catch (ReflectiveOperationException e) {
            // The message names the method, e.g. "ConstraintTrackingWorker.runWorker".
            throw new IllegalStateException("ConstraintTrackingWorker." + name, e);
        }
    }
}
