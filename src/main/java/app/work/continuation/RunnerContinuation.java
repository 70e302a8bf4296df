/*
 * A resumable frame for the runner's emit call: resuming stores the result, sets label's high bit
 * and calls emit again on the same runner with a null value and this frame.
 */
package app.work.continuation;

import app.dapp.ui.CollectorAdapter;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunnerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CollectorAdapter runner;

    public RunnerContinuation(CollectorAdapter runner, Continuation completion) {
        super(completion);
        this.runner = runner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.runner.emit(null, this);
    }
}
