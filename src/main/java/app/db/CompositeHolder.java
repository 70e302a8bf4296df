package app.db;

/** Holds three related values; {@code kind} says which pairing this is. */
public final class CompositeHolder {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public CompositeHolder(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
