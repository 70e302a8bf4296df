/*
 * Collects MFA screen states from a flow and, for each one, looks up the active account's "ton"
 * chain entry and passes the state together with that chain's mfa value to the controller's
 * updateAccountState.
 */
package app.connect.send;

import app.torrerel.air.walletcore.models.MAccount;

import activity.AccountRegistry;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.Map;

import kotlin.Unit;

// Refreshes the screen with the active account's TON chain MFA settings on every state emission.
public final class AccountConnectCollector implements FlowCollector {
    public final MfaViewController host;

    public AccountConnectCollector(MfaViewController controller) {
        this.host = controller;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        MfaState it = (MfaState) obj;
        MAccount mAccount = AccountRegistry.activeAccount;
        // Every lookup step falls back to null, so with no active account or no "ton" entry the
        // controller still gets the state, paired with a null mfa.
        Map chains = mAccount != null ? mAccount.byChain : null;
        MAccount.AccountChain accountChain = chains != null ? (MAccount.AccountChain) chains.get("ton") : null;
        this.host.updateAccountState(it, accountChain != null ? accountChain.mfa : null);
        return Unit.INSTANCE;
    }
}
