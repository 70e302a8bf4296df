/*
 * Holds the suspended state of MultiRoleHolder.loadOnce, and on resume stores the incoming result
 * and calls loadOnce again with itself.
 */
package app.datastore;

public final class DataSourceContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public app.db.MultiRoleHolder dataSource;
    public kotlinx.coroutines.sync.Mutex result;
    public Object value;
    public int state;
    public final app.db.MultiRoleHolder owner;

    public DataSourceContinuation(app.db.MultiRoleHolder owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // OR-ing in the sign bit keeps the lower bits, so state 1 becomes 0x80000001 and the saved
        // progress survives next to the flag.
        state |= 0x80000000;
        // re-enter the suspending call with this continuation
        return owner.loadOnce(this);
    }
}
