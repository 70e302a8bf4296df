package items;

/** One load of the item with {@code key} by {@code loader}, to finish within {@code timeoutMillis}. */
public final class ItemLoadTask {
    public final ItemLoader loader;
    public final long timeoutMillis;
    public final String key;

    public ItemLoadTask(ItemLoader loader, long timeoutMillis, String key) {
        this.loader = loader;
        this.timeoutMillis = timeoutMillis;
        this.key = key;
    }
}
