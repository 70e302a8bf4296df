/*
 * Callback run once an account has been chosen for a dapp connect request. When the account is
 * non-null it starts a SubmitDappConnect in the host activity's lifecycle scope, using the
 * request, promise id, session, continuation and proof hash captured at construction. A null
 * account does nothing.
 */
package app.dapp.connect;

import androidx.lifecycle.LifecycleOwnerKt;

import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;

import kotlin.Unit;

import app.nav.NavigationActivity;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class DappConnectAccountSelected implements Function2 {

    public final DappSession owner;
    public final ApiUpdate.ApiUpdateDappConnect connect;
    public final String promiseId;
    public final Function2 next;
    public final String proofHash;

    public DappConnectAccountSelected(DappSession owner, ApiUpdate.ApiUpdateDappConnect connect,
                                      String promiseId, Function2 next, String proofHash) {
        this.owner = owner;
        this.connect = connect;
        this.promiseId = promiseId;
        this.next = next;
        this.proofHash = proofHash;
    }

    @Override
    public final Object invoke(Object account, Object error) {
        MAccount acc = (MAccount) account;
        // A null account leaves the request unsubmitted; the second argument is never read.
        if (acc != null) {
            NavigationActivity host = owner.getHostActivity();
            // Throws if the session has no host activity, because the submit job needs its
            // lifecycle scope.
            Intrinsics.checkNotNull(host);
            new SubmitDappConnect(connect, acc, promiseId, owner, next, proofHash)
                    .launchIn(LifecycleOwnerKt.getLifecycleScope(host));
        }
        return Unit.INSTANCE;
    }
}
