package app.datastore;

/**
 * What a data store holds at one moment. version is the shared version counter seen when the
 * state was made, so a newer state can be told from an older one.
 */
public abstract class StoreState {
    public final int version;

    protected StoreState(int version) {
        this.version = version;
    }
}
