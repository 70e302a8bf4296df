package app.datastore;

public final class DataSourceContinuation extends ol.c_2 {
    public app.db.MultiRoleHolder dataSource;
    public yo.a_2 result;
    public Object value;
    public int state;
    public final app.db.MultiRoleHolder owner;

    public DataSourceContinuation(app.db.MultiRoleHolder owner, ol.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object m(Object value) {
        this.value = value;
        // The high bit marks a resumption, so loadSuspend continues from the saved step rather
        // than starting over.
        state |= 0x80000000;
        // re-enter the suspending call with this continuation
        return owner.loadSuspend(this);
    }
}
