package app.db;

/**
 * Two-slot holder shared by several owners: the annotation store keeps its loader in primary and
 * the collected annotations by member signature in secondary.
 */
public final class StoreHolder {
    public Object primary;
    public Object secondary;

    public StoreHolder(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
