/*
 * Holds the suspended locals of loadState: a store and an index. On resume it stores the input,
 * sets the sign bit of state while keeping its low bits, and calls owner.loadState(this) again.
 */
package app.datastore;

public final class StoreFlowContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ViewStateStore store;
    public int index;
    public Object value;
    public int state;
    public final ViewStateStore owner;

    public StoreFlowContinuation(ViewStateStore owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.value = input;
        state |= 0x80000000;
        // re-enter the suspending call with this continuation
        return owner.loadState(this);
    }
}
