package app.datastore;

/** Store state holding data that was read or written, with its hash at that time. */
public final class DataSnapshot extends StoreState {
    public final Object value;
    public final int hashCode;

    public DataSnapshot(Object value, int hashCode, int version) {
        super(version);
        this.value = value;
        this.hashCode = hashCode;
    }
}
