package app.db;

/** Starts work through the processor it holds. */
public final class TrackerHolder {
    public final Object processor;

    public TrackerHolder(Object processor) {
        this.processor = processor;
    }
}
