/*
 * Carries the suspended locals of the static ViewStateStore.readValue: a store and a mutex.
 * Resuming stores the input, sets the sign bit of state, and calls readValue(owner, this) again.
 */
package app.datastore;

public final class StoreReadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ViewStateStore store;
    public kotlinx.coroutines.sync.Mutex result;
    public Object value;
    public int state;
    public final ViewStateStore owner;

    public StoreReadContinuation(ViewStateStore owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object input) {
        this.value = input;
        state |= 0x80000000;
        // re-enter the suspending call with this continuation
        return ViewStateStore.readValue(owner, this);
    }
}
