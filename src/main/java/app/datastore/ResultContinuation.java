package app.datastore;

public final class ResultContinuation extends ol.c_2 {
    public Object value;
    public yo.c_2 result;
    public Object input;
    public int state;
    public final GuardedValue owner;

    public ResultContinuation(GuardedValue owner, ol.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object m(Object value) {
        this.input = value;
        // The high bit marks a resumption, so awaitValue continues from the saved step rather than
        // restarting.
        state |= 0x80000000;
        // re-enter the suspending call with this continuation
        return owner.awaitValue(null, this);
    }
}
