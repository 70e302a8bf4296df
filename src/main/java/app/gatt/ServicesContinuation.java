package app.gatt;

/**
 * Continuation that resumes the owner's emit after it suspends.
 */
public final class ServicesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final CollectorWrapper owner;

    public ServicesContinuation(CollectorWrapper collectorWrapper, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = collectorWrapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit so the resumed call knows it is continuing, not starting
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with this continuation and no value, so emit picks up its saved state.
        return this.owner.emit(null, this);
    }
}
