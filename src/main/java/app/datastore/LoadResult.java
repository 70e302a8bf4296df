package app.datastore;

/** State read from a store: the data, or null before any data was read. */
public final class LoadResult {
    public final Object data;

    public LoadResult(Object data) {
        this.data = data;
    }
}
