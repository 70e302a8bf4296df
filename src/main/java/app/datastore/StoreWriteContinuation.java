/*
 * Keeps the suspended locals of writeValue: a pending result, a store and a CompletableDeferred.
 * On resume it stores the value, ORs 0x80000000 into stateBits, and calls the static
 * ViewStateStore.writeValue(store, null, this).
 */
package app.datastore;

public final class StoreWriteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object pendingResult;
    public ViewStateStore stream;
    public kotlinx.coroutines.CompletableDeferred flow;
    public Object input;
    public int stateBits;
    public final ViewStateStore store;

    public StoreWriteContinuation(ViewStateStore store, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.input = value;
        stateBits |= 0x80000000;
        // re-enter the suspending call with this continuation
        return ViewStateStore.writeValue(store, null, this);
    }
}
