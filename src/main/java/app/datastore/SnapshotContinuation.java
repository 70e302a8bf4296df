package app.datastore;

import java.io.Serializable;

public final class SnapshotContinuation extends ol.c_2 {
    public Object first;
    public Object second;
    public Serializable snapshot;
    public wl.u_2 ref;
    public boolean flag;
    public int state;
    public Object value;
    public int bits;
    public final ViewStateStore owner;

    public SnapshotContinuation(ViewStateStore owner, ol.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object m(Object value) {
        this.value = value;
        // The resume flag goes in bits, which holds the saved step; state is a separate saved
        // value.
        bits |= 0x80000000;
        // re-enter the suspending call with this continuation
        return ViewStateStore.readSnapshot(owner, false, this);
    }
}
