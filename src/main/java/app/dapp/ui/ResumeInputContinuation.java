/*
 * Continuation that carries the collector's emit call across a suspension, keeping the resumed
 * value in result and a step number in label.
 */
package app.dapp.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeInputContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CollectorAdapter collector;

    public ResumeInputContinuation(CollectorAdapter collectorAdapter, Continuation continuation) {
        super(continuation);
        this.collector = collectorAdapter;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the top bit of label while keeping its low bits, then calls emit again with a null
        // value and this same continuation.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
