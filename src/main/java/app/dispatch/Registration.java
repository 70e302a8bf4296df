package app.dispatch;

/** One registered value, under the type that it is registered for. */
public final class Registration {
    public final Class<? extends RegisteredType> type;
    public final Object value;

    public Registration(Class<? extends RegisteredType> type, Object value) {
        this.type = type;
        this.value = value;
    }
}
