/*
 * Carries the suspended state of MfaRepository.handleContext. On resume, invokeSuspend stores the
 * value it received and calls handleContext again with null arguments and itself, and the context
 * field holds a Context across the suspension.
 */
package app.connect.send;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContextSuspendContinuation extends ContinuationImpl {
    public Context context;
    public Object result;
    public int resultFlags;
    public final MfaRepository repository;

    public ContextSuspendContinuation(MfaRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as a resumption.
        this.resultFlags |= 0x80000000;
        return this.repository.handleContext(null, null, this);
    }
}
