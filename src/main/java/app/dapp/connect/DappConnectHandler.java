/*
 * One Function1 shared by three DappSession callbacks, chosen by kind. Kind 0 takes the picked
 * account, puts its id into the session's pending connect update, then refreshes the account view
 * and buttons. Kind 1 takes the session's pending MFA connect, clears it, and starts a
 * WalletTaskCoroutine for it in the host's lifecycle scope. Any other kind lays out the session's
 * content view and footer inside a constraint builder.
 */
package app.dapp.connect;

import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwnerKt;

import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.ApiDapp;
import app.torrerel.air.walletcore.moshi.ApiTonConnectProof;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.permissions.WalletTaskCoroutine;

import app.ui3.ConstraintAligner;

import app.nav.NavigationActivity;


import kotlin.jvm.internal.Intrinsics;

public final class DappConnectHandler implements Function1 {

    public final DappSession owner;
    /**
     * Selects the branch: 0 for account pick, 1 for the MFA resume, and any other value for
     * layout. Callers must pass the argument type that branch casts to.
     */
    public final int kind;

    public DappConnectHandler(DappSession owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object arg0) {
        switch (kind) {
            case 0: {
                MAccount account = (MAccount) arg0;
                Intrinsics.checkNotNullParameter(account, "selectedAccount");
                DappSession session = owner;
                ApiUpdate.ApiUpdateDappConnect update = session.pendingUpdate;
                // With no pending update there is nothing to rewrite, but the views below are
                // still refreshed.
                if (update != null) {
                    String sessionId = update.identifier;
                    String promiseId = update.promiseId;
                    String accountId = account.accountId;
                    ApiDapp dapp = update.dapp;
                    ApiUpdate.ApiUpdateDappConnect.Permissions permissions = update.permissions;
                    ApiTonConnectProof proof = update.proof;
                    Intrinsics.checkNotNullParameter(promiseId, "promiseId");
                    Intrinsics.checkNotNullParameter(accountId, "accountId");
                    Intrinsics.checkNotNullParameter(dapp, "dapp");
                    Intrinsics.checkNotNullParameter(permissions, "permissions");
                    // Builds a new update that keeps the identifier, promise id, dapp, permissions
                    // and proof, and changes only the account id. For example, picking account "B"
                    // on a request made for "A" leaves everything the same except accountId, which
                    // becomes "B".
                    session.pendingUpdate = new ApiUpdate.ApiUpdateDappConnect(
                            sessionId, promiseId, accountId, dapp, permissions, proof);
                }
                // Runs after the swap so the account view and buttons show the account just
                // chosen.
                session.updateAccountView();
                session.updateButtons();
                break;
            }
            case 1: {
                String text = (String) arg0;
                DappSession session = owner;
                PendingMfaConnect pending = session.pendingMfa;
                if (pending != null) {
                    // Cleared before launching, so a repeat call finds null and starts no second
                    // task. If the host is null just below, the pending request is dropped without
                    // being run.
                    session.pendingMfa = null;
                    NavigationActivity host = session.getHostActivity();
                    if (host != null) {
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(host), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new WalletTaskCoroutine(pending, session, host, null, 13));
                    }
                }
                break;
            }
            default: {
                ConstraintAligner aligner = (ConstraintAligner) arg0;
                // Called as a constraint-builder lambda, so the argument is the builder's
                // receiver.
                Intrinsics.checkNotNullParameter(aligner, "$this$setConstraints");
                DappSession session = owner;
                // Content fills the parent on every edge. The footer, pinned to start, end and
                // bottom with zero margin, then lies over its lower part.
                ConstraintAligner.alignAllEdges(aligner, session.contentView);
                LinearLayout footer = session.footerLayout;
                aligner.alignStartAndEnd(footer, 0.0F);
                aligner.alignBottom(footer, 0.0F);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
