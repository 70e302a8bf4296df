package v9;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.dapp.wallet.DappFragment;
import app.nav.NavigationActivity;

/**
 * The dapp requests of one window: the activity their sheets are shown in, and (for all windows)
 * the request sheet that is on screen, held weakly so that a newer request can reuse it while it
 * lives.
 */
public final class DappSession {

    /** The dapp request sheet on screen, or null; cleared once a newer request took it over. */
    public static Reference<DappFragment> currentRef;

    public final NavigationActivity navigation;

    public DappSession(NavigationActivity navigation) {
        this.navigation = navigation;
    }

    /** Remembers the sheet now showing a request, so the next request can reuse it. */
    public static void setCurrent(DappFragment fragment) {
        currentRef = fragment != null ? new WeakReference<>(fragment) : null;
    }
}
