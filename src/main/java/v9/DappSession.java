package v9;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.dapp.wallet.DappFragment;
import app.nav.NavigationActivity;
import app.nav.NavigationController;
import app.nav.PresentAnimation;
import app.nav.SheetConfig;
import app.torrerel.air.walletcore.moshi.api.ApiUpdate;
import app.wallet.ApiBridge;
import app.wallet.PayUpdateListener;
import dapps.DappMethod;
import v5.ActionTask;

/**
 * The dapp requests of one window: the activity their sheets are shown in, and (for all windows)
 * the request sheet that is on screen, held weakly so that a newer request can reuse it while it
 * lives. It hears the SDK's dapp requests (connect, send transactions, sign data) and shows each
 * in its sheet: the connect screen, or the confirmation (v5.ActionTask kind 1 for transactions);
 * when the connected dapps change (updateDapps) they are fetched again.
 */
public final class DappSession implements PayUpdateListener {

    /** The dapp request sheet on screen, or null; cleared once a newer request took it over. */
    public static Reference<DappFragment> currentRef;

    /** The window whose sheets show the requests now: the last one opened. */
    private static DappSession listening;

    public final NavigationActivity navigation;

    public DappSession(NavigationActivity navigation) {
        this.navigation = navigation;
    }

    /** Remembers the sheet now showing a request, so the next request can reuse it. */
    public static void setCurrent(DappFragment fragment) {
        currentRef = fragment != null ? new WeakReference<>(fragment) : null;
    }

    /** The window shows the dapp requests from now on, in place of the one before. */
    public static void listen(NavigationActivity window) {
        if (listening != null) {
            ApiBridge.unsubscribe(ApiUpdate.ApiUpdateDappConnect.class, listening);
            ApiBridge.unsubscribe(ApiUpdate.ApiUpdateDappSendTransactions.class, listening);
            ApiBridge.unsubscribe(ApiUpdate.ApiUpdateDappSignData.class, listening);
            ApiBridge.unsubscribe(ApiUpdate.ApiUpdateDapps.class, listening);
        }
        listening = new DappSession(window);
        ApiBridge.subscribe(ApiUpdate.ApiUpdateDappConnect.class, listening);
        ApiBridge.subscribe(ApiUpdate.ApiUpdateDappSendTransactions.class, listening);
        ApiBridge.subscribe(ApiUpdate.ApiUpdateDappSignData.class, listening);
        ApiBridge.subscribe(ApiUpdate.ApiUpdateDapps.class, listening);
    }

    @Override
    public void onBridgeUpdate(ApiUpdate update) {
        if (update instanceof ApiUpdate.ApiUpdateDappConnect) {
            present(new app.dapp.connect.DappSession(navigation, (ApiUpdate.ApiUpdateDappConnect) update));
        } else if (update instanceof ApiUpdate.ApiUpdateDappSendTransactions) {
            new ActionTask(1, update, this, false).invoke();
        } else if (update instanceof ApiUpdate.ApiUpdateDappSignData) {
            present(new DappFragment(navigation, DappMethod.SIGN_DATA, (ApiUpdate.ApiUpdateDappSignData) update, false, null));
        } else if (update instanceof ApiUpdate.ApiUpdateDapps) {
            app.core.ServiceRegistry.refresh(); // the connected dapps changed: fetched again
        }
    }

    private void present(app.nav.BaseScreenController screen) {
        NavigationController sheet = new NavigationController(navigation, SheetConfig.DEFAULT);
        sheet.setRoot(screen);
        navigation.presentNavigation(sheet, PresentAnimation.DEFAULT, true, null);
    }
}
