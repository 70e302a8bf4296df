/*
 * Zero-argument action tied to the promiseId of a data-collection update and handed to the
 * data-collection page as one of its callbacks. Kind 0 passes the id to the controller's
 * launchTask. Any other kind launches WalletConnectPayCoroutine with the id in the navigator's
 * lifecycle scope.
 */
package app.walletconnect.pay;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.LifecycleOwnerKt;

import app.torrerel.air.walletcore.moshi.api.ApiUpdate;

import kotlinx.coroutines.BuildersKt;

public final class DataCollectionAction implements Function0 {
    /**
     * Either 0 or any other value; WalletConnectPayHandler creates one of each for the same
     * update.
     */
    public final int kind;
    public final WalletConnectPayController owner;
    public final ApiUpdate.ApiUpdateWalletConnectPayDataCollection collection;

    public DataCollectionAction(WalletConnectPayController walletConnectPayController, ApiUpdate.ApiUpdateWalletConnectPayDataCollection apiUpdate$ApiUpdateWalletConnectPayDataCollection, int i) {
        this.kind = i;
        this.owner = walletConnectPayController;
        this.collection = apiUpdate$ApiUpdateWalletConnectPayDataCollection;
    }

    @Override
    public final Object invoke() {
        String str;
        int i = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ApiUpdate.ApiUpdateWalletConnectPayDataCollection apiUpdate$ApiUpdateWalletConnectPayDataCollection = this.collection;
        WalletConnectPayController walletConnectPayController = this.owner;
        switch (i) {
            case 0:
                str = apiUpdate$ApiUpdateWalletConnectPayDataCollection.promiseId;
                walletConnectPayController.launchTask(str);
                return unit;
            // The lifecycle scope is cancelled when the navigator's lifecycle is destroyed, and
            // the coroutine is cancelled with it.
            default:
                str = apiUpdate$ApiUpdateWalletConnectPayDataCollection.promiseId;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(walletConnectPayController.navigator), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WalletConnectPayCoroutine(str, 1));
                return unit;
        }
    }
}
