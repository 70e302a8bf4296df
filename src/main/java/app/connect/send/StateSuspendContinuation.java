/*
 * Carries the suspended state of MfaRepository.updateState. The savedIndex and state fields hold
 * an int and an MfaState across the suspension. On resume, invokeSuspend stores the received value
 * and calls updateState again with itself.
 */
package app.connect.send;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateSuspendContinuation extends ContinuationImpl {
    public int savedIndex;
    public MfaState state;
    public Object result;
    public int resultFlags;
    public final MfaRepository repository;

    public StateSuspendContinuation(MfaRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as a resumption.
        this.resultFlags |= 0x80000000;
        return this.repository.updateState(this);
    }
}
