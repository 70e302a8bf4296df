package app.db;

/** A mutable slot for one value. */
public final class ValueHolder {
    public Object value;
}
