/*
 * A resumable frame for a suspending call that runs the given constraint-tracking worker. On
 * resume it stores the delivered result, sets the high bit of label (the usual marker for a
 * resumed frame) and calls runWorker again with this frame.
 */
package app.work.continuation;

import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.impl.workers.ConstraintTrackingWorkerInternals;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConstraintTrackingDContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConstraintTrackingWorker worker;

    public ConstraintTrackingDContinuation(ConstraintTrackingWorker worker, ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return ConstraintTrackingWorkerInternals.runWorker(this.worker, null, null, null, this);
    }
}
