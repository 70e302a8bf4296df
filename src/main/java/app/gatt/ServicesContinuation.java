package app.gatt;

/**
 * Continuation that resumes the owner's emit after it suspends.
 */
public final class ServicesContinuation extends ol.c_2 {
    public Object result;
    public int label;
    public final CollectorWrapper owner;

    public ServicesContinuation(CollectorWrapper collectorWrapper, ml.c_2 continuation) {
        this.owner = collectorWrapper;
        super(continuation);
    }

    @Override
    public final Object m(Object result) {
        this.result = result;
        // Sets the sign bit so the resumed call knows it is continuing, not starting
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with this continuation and no value, so emit picks up its saved state.
        return this.owner.emit(null, this);
    }
}
