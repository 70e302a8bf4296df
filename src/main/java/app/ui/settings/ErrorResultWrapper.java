/*
 * A single-step coroutine block that carries a target and a kind. When it runs, it either finishes
 * a SuspendState (kind 6) or calls a two-argument function with TRUE and null (any other kind). It
 * never suspends, so one pass of invokeSuspend always completes it.
 */
package app.ui.settings;

import app.mnemonic.check.LambdaDispatcher;
import app.threading.SuspendState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend block run on the main dispatcher that reports the outcome of background work. Kind 0
 * answers a (success, error) callback with success and no error; kind 6 finishes a SuspendState.
 */
public final class ErrorResultWrapper extends SuspendLambda implements Function2<Object, Continuation<Object>, Object> {
    public final Object target;
    public final int kind;
    /**
     * State-machine label of the coroutine. Nothing here changes it, so it stays 0.
     */
    public int label;

    public ErrorResultWrapper(LambdaDispatcher callback, Continuation continuation) {
        this(callback, continuation, 0);
    }

    /**
     * Arity 2 matches Function2: a receiver and the continuation.
     */
    public ErrorResultWrapper(Object target, Continuation continuation, int kind) {
        super(2, continuation);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Each launch gets a fresh copy carrying the same target and kind, so each run starts with
        // its own label of 0.
        return new ErrorResultWrapper(this.target, continuation, this.kind);
    }

    @Override
    public final Object invoke(Object obj, Continuation<Object> continuation) {
        // Builds the copy for this continuation and runs it at once with Unit as its first resume
        // value.
        return ((ErrorResultWrapper) create(obj, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A nonzero label would mean a resume after a suspension, which this block never makes.
        if (this.label != 0) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Rethrows the failure if the resume value is a failed Result.
        ResultKt.throwOnFailure(obj);
        // Kind 0, and any kind but 6, casts target to Function2.
        if (this.kind == 6) {
            ((SuspendState) this.target).finish();
        } else {
            ((Function2) this.target).invoke(Boolean.TRUE, null);
        }
        return Unit.INSTANCE;
    }
}
