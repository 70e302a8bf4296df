/*
 * A resumable frame for setupAndRunConstraintTrackingWork on outerWorker. Its worker and input
 * fields are public slots that this class never writes. Resuming records the result, sets label's
 * high bit and re-enters the function with this frame.
 */
package app.work.continuation;

import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.impl.workers.ConstraintTrackingWorkerInternals;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import androidx.work.ListenableWorker;

public final class ConstraintTrackingEContinuation extends ContinuationImpl {
    public ConstraintTrackingWorker worker;
    public ListenableWorker input;
    public Object result;
    public int label;
    public final ConstraintTrackingWorker outerWorker;

    public ConstraintTrackingEContinuation(ConstraintTrackingWorker worker, ContinuationImpl completion) {
        super(completion);
        this.outerWorker = worker;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return ConstraintTrackingWorkerInternals.setupAndRunConstraintTrackingWork(this.outerWorker, this);
    }
}
