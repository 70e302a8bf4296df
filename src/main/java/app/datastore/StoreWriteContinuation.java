package app.datastore;

/**
 * Frame for ViewStateStore.writeValue that holds the stream, flow and input across suspensions
 * until that call resumes.
 */
public final class StoreWriteContinuation extends ol.c_2 {
    public Object pendingResult;
    public ViewStateStore stream;
    public po.n_2 flow;
    public Object input;
    public int stateBits;
    public final ViewStateStore store;

    public StoreWriteContinuation(ViewStateStore store, ol.c_2 continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object m(Object value) {
        this.input = value;
        // The high bit marks a resumption, so writeValue continues from the saved step instead of
        // starting over.
        stateBits |= 0x80000000;
        // re-enter the suspending call with this continuation
        return ViewStateStore.writeValue(store, null, this);
    }
}
