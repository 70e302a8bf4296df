package app.core;

import api.ActivateAccountJob;

import app.wallet.ApiBridge;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.json.JSONObject;

/**
 * Switches the wallet core to an account. The account becomes the pending one, the bridge's
 * activateAccount call runs on the bridge scope (ActivateAccountJob), and the callback gets the
 * loaded account or the error once every store has moved to it (AccountActivationCallback).
 * A result that arrives after another account was requested is dropped.
 */
public final class AccountActivator {
    private AccountActivator() {
    }

    /**
     * persist and sync go with the job to AccountActivationCallback (AccountRegistry.persistAccount,
     * AccountIds.setPersisted(id, !sync) and the AccountChangedEvent); remember asks for the account
     * to be remembered once it is active (ApiBridge.pendingRemember). Bits of mask mark the
     * arguments that the caller left at their defaults; they are passed spelled out, so mask is not
     * read.
     */
    public static void activate(String accountId, boolean persist, boolean sync, boolean remember, Function2 callback, int mask) {
        ApiBridge.pendingAccountId = accountId;
        // A remember request is kept until the activation succeeds; without one, nothing pends.
        ApiBridge.pendingRemember = remember ? Boolean.TRUE : null;
        BuildersKt.launch(ApiBridge.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActivateAccountJob(accountId, new JSONObject(), callback, persist, sync, null));
    }
}
