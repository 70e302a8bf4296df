/*
 * Carries the suspended state of MfaRepository.getState. On resume, invokeSuspend stores the value
 * it received in result and calls getState again, passing itself as the continuation.
 */
package app.connect.send;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetStateContinuation extends ContinuationImpl {
    public Object result;
    public int resultFlags;
    public final MfaRepository repository;

    public GetStateContinuation(MfaRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as a resumption.
        this.resultFlags |= 0x80000000;
        return this.repository.getState(this);
    }
}
