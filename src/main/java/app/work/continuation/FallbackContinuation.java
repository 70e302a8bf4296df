/*
 * A resumable frame for WorkConstraintHelper.waitForConstraints that holds no receiver; on resume
 * it records the result, sets label's high bit and re-enters that function with null arguments and
 * itself.
 */
package app.work.continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FallbackContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public FallbackContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return WorkConstraintHelper.waitForConstraints(null, null, this);
    }
}
