/*
 * Holds the state of one suspended call into SessionsComponent.invoke. When resumed, it records
 * the outcome and calls that method again, passing itself.
 */
package app.session;

public final class ContinuationWrapper2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object savedState;
    public Object value;
    public int result;
    public final SessionsComponent owner;

    public ContinuationWrapper2(SessionsComponent sessionsComponent, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = sessionsComponent;
    }

    /**
     * The Kotlin coroutine runtime calls this on resume, with obj as the outcome of the call that
     * suspended.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // flag the continuation as resumed
        this.result |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
