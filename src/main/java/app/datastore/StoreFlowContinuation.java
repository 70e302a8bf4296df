package app.datastore;

public final class StoreFlowContinuation extends ol.c_2 {
    public ViewStateStore store;
    public int index;
    public Object value;
    public int state;
    public final ViewStateStore owner;

    public StoreFlowContinuation(ViewStateStore owner, ol.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object m(Object input) {
        this.value = input;
        // The high bit marks a resumption, so loadState continues from the saved step, not from
        // the start.
        state |= 0x80000000;
        // re-enter the suspending call with this continuation
        return owner.loadState(this);
    }
}
