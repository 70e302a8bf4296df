package app.session;

/**
 * Continuation for SessionsComponent.invoke. Resuming stores the value and re-enters invoke with a
 * null first argument.
 */
public final class ContinuationWrapper2 extends ol.c_2 {
    public Object savedState;
    public Object value;
    public int result;
    public final SessionsComponent owner;

    public ContinuationWrapper2(SessionsComponent sessionsComponent, ol.c_2 continuation) {
        super(continuation);
        this.owner = sessionsComponent;
    }

    @Override
    public final Object m(Object obj) {
        this.value = obj;
        // flag the continuation as resumed
        this.result |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
