/*
 * Keeps the suspended state of GuardedValue.awaitValue: a value, a mutex and a state word. On
 * resume it records the input, sets the sign bit of state, and calls awaitValue(null, this) again.
 */
package app.datastore;

public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object value;
    public kotlinx.coroutines.sync.Mutex result;
    public Object input;
    public int state;
    public final GuardedValue owner;

    public ResultContinuation(GuardedValue owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.input = value;
        state |= 0x80000000;
        // re-enter the suspending call with this continuation
        return owner.awaitValue(null, this);
    }
}
