/*
 * Holds the state of one suspended SessionCoordinator.run call. When resumed, it stores the
 * outcome and calls run again with the same coordinator and itself.
 */
package app.session;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object resultValue;
    public int result;
    public final SessionCoordinator outer;

    public SuspendContinuation(SessionCoordinator sessionCoordinator, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = sessionCoordinator;
    }

    /**
     * The Kotlin coroutine runtime calls this on resume, and obj is the outcome of the call that
     * suspended.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // flag the continuation as resumed
        this.result |= Integer.MIN_VALUE;
        return SessionCoordinator.run(this.outer, this);
    }
}
