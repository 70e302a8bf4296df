/*
 * Keeps the suspended locals of checkState: a store, a StoreState result and a flag. On resume it
 * saves the value, sets the sign bit of state, and calls the static
 * ViewStateStore.checkState(owner, false, this).
 */
package app.datastore;

public final class StoreCheckContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ViewStateStore store;
    public StoreState result;
    public boolean flag;
    public Object value;
    public int state;
    public final ViewStateStore owner;

    public StoreCheckContinuation(ViewStateStore owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        state |= 0x80000000;
        // re-enter the suspending call with this continuation
        return ViewStateStore.checkState(owner, false, this);
    }
}
