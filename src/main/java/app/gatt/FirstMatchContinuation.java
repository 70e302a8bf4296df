package app.gatt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of CollectorWrapper's kind 2 (keep the first value that matches and abort the flow). Y is the collector, Z the resume
 * result, a0 the label (top bit set on resume), c0 the value being handled.
 */
public final class FirstMatchContinuation extends ContinuationImpl {
    public CollectorWrapper Y;
    public Object Z;
    public int a0;
    public Object c0;
    public final CollectorWrapper owner;

    public FirstMatchContinuation(CollectorWrapper owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.Z = obj;
        this.a0 |= Integer.MIN_VALUE;
        return this.owner.i(null, this);
    }
}
