/*
 * Continuation used when SwapStateHolder.load suspends; resuming it stores the outcome and the
 * marked label on this object, then calls load again with it.
 */
package app.swap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendCallImpl extends ContinuationImpl {
    public String tag;
    public Object result;
    public int label;
    public final SwapStateHolder viewModel;

    public SuspendCallImpl(SwapStateHolder stateHolder, Continuation continuation) {
        super(continuation);
        viewModel = stateHolder;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        result = value;
        label |= 0x80000000;
        return SwapStateHolder.load(viewModel, null, this);
    }
}
