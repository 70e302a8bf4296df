/*
 * Holds the locals of the static ViewStateStore.readSnapshot across suspension: two objects, a
 * serializable snapshot, an ObjectRef, a flag and an int. On resume it stores the value, sets the
 * sign bit of bits, and calls readSnapshot(owner, false, this).
 */
package app.datastore;

import java.io.Serializable;

public final class SnapshotContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object first;
    public Object second;
    public Serializable snapshot;
    public kotlin.jvm.internal.Ref.ObjectRef ref;
    public boolean flag;
    public int state;
    public Object value;
    public int bits;
    public final ViewStateStore owner;

    public SnapshotContinuation(ViewStateStore owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        bits |= 0x80000000;
        // re-enter the suspending call with this continuation
        return ViewStateStore.readSnapshot(owner, false, this);
    }
}
