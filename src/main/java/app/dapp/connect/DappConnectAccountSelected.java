package app.dapp.connect;

import androidx.lifecycle.q0_2;

import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate$ApiUpdateDappConnect;

import il.s_2;

import app.nav.NavigationActivity;

import po.v_2;

import wl.i;

/**
 * Callback for the account picker. The error argument is never read.
 */
public final class DappConnectAccountSelected implements vl.c_2 {

    public final DappSession owner;
    public final ApiUpdate$ApiUpdateDappConnect connect;
    public final String promiseId;
    public final vl.c_2 next;
    public final String proofHash;

    public DappConnectAccountSelected(DappSession owner, ApiUpdate$ApiUpdateDappConnect connect,
                                      String promiseId, vl.c_2 next, String proofHash) {
        this.owner = owner;
        this.connect = connect;
        this.promiseId = promiseId;
        this.next = next;
        this.proofHash = proofHash;
    }

    @Override
    public final Object x(Object account, Object error) {
        MAccount acc = (MAccount) account;
        // A null account starts nothing. Otherwise the connect submission is launched against the
        // host activity, which must exist.
        if (acc != null) {
            NavigationActivity host = owner.getHostActivity();
            i.c(host);
            v_2.r(q0_2.e(host), null, null,
                    new SubmitDappConnect(connect, acc, promiseId, owner, next, proofHash, null), 3);
        }
        return s_2.a;
    }
}
