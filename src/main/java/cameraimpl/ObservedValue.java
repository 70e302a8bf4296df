package cameraimpl;

/** One value delivered to camera property observers. */
public final class ObservedValue {
    public final Object value;

    public ObservedValue(Object value) {
        this.value = value;
    }
}
