/*
 * Carries the suspended state of MfaRepository.handleUser. The user field holds an AccountMfa.User
 * across the suspension. On resume, invokeSuspend stores the received value and calls handleUser
 * again with a null argument and itself.
 */
package app.connect.send;

import app.torrerel.air.walletcore.models.AccountMfa;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UserSuspendContinuation extends ContinuationImpl {
    public AccountMfa.User user;
    public Object result;
    public int resultFlags;
    public final MfaRepository repository;

    public UserSuspendContinuation(MfaRepository repository, ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the call as a resumption.
        this.resultFlags |= 0x80000000;
        return this.repository.handleUser(null, this);
    }
}
