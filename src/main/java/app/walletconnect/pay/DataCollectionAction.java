package app.walletconnect.pay;

import androidx.lifecycle.q0_2;

import app.torrerel.air.walletcore.moshi.api.ApiUpdate$ApiUpdateWalletConnectPayDataCollection;

import po.v_2;

/**
 * Two callbacks for a data-collection page. Kind 0 passes the collection id to the controller's
 * launchTask. Any other kind hands the same id to a new DataCollectionTask.
 */
public final class DataCollectionAction implements vl.a_2 {
    public final int kind;
    public final WalletConnectPayController owner;
    public final ApiUpdate$ApiUpdateWalletConnectPayDataCollection collection;

    public DataCollectionAction(WalletConnectPayController walletConnectPayController, ApiUpdate$ApiUpdateWalletConnectPayDataCollection apiUpdate$ApiUpdateWalletConnectPayDataCollection, int i) {
        this.kind = i;
        this.owner = walletConnectPayController;
        this.collection = apiUpdate$ApiUpdateWalletConnectPayDataCollection;
    }

    @Override
    public final Object a() {
        String str;
        int i = this.kind;
        il.s_2 unit = il.s_2.a;
        ApiUpdate$ApiUpdateWalletConnectPayDataCollection apiUpdate$ApiUpdateWalletConnectPayDataCollection = this.collection;
        WalletConnectPayController walletConnectPayController = this.owner;
        switch (i) {
            case 0:
                str = apiUpdate$ApiUpdateWalletConnectPayDataCollection.id;
                walletConnectPayController.launchTask(str);
                return unit;
            default:
                str = apiUpdate$ApiUpdateWalletConnectPayDataCollection.id;
                // This path does not go through launchTask. It starts the task from the value
                // q0_2.e gives for the navigator.
                v_2.r(q0_2.e(walletConnectPayController.navigator), null, null, new DataCollectionTask(str, null, 1), 3);
                return unit;
        }
    }
}
