package app.gatt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Continuation of CollectorWrapper's kind 3 (run the captured block, then forward the value). Y is
 * the resume result, Z the label (top bit set on resume), b0 the value and c0 the next collector.
 */
public final class OnEachContinuation extends ContinuationImpl {
    public Object Y;
    public int Z;
    public Object b0;
    public FlowCollector c0;
    public final CollectorWrapper owner;

    public OnEachContinuation(CollectorWrapper owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.Y = obj;
        this.Z |= Integer.MIN_VALUE;
        return this.owner.i(null, this);
    }
}
