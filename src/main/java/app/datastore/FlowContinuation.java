/*
 * Saves the suspended state of ViewStateStore.readFlowValue, including an IntRef. On resume it
 * stores the incoming value, sets the sign bit of state, and calls readFlowValue(null, false,
 * this).
 */
package app.datastore;

public final class FlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlin.jvm.internal.Ref.IntRef flow;
    public Object value;
    public int state;
    public final ViewStateStore owner;

    public FlowContinuation(ViewStateStore owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        value = input;
        state |= 0x80000000;
        // re-enter the suspending call with this continuation
        return owner.readFlowValue(null, false, this);
    }
}
