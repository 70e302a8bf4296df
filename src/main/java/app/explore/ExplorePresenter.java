package app.explore;

import app.nav.NavigationController;
import app.nft.detail.ActionHandler;
import app.torrerel.air.walletcore.moshi.ApiDapp;

import activity.AccountRegistry;
import activity.DappRepository;

import account.AccountIds;

import callback.Action;

import app.core.WalletEvent;

import app.wallet.ApiBridge;
import app.wallet.ApiDappsResult;
import app.wallet.CollectWebView;
import app.wallet.WalletChangedEvent;
import app.wallet.WalletEventListener;
import wallet.LockedEvent;
import app.wallet.WalletResetEvent;
import app.wallet.WalletUnlockedEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the explore sites and reacts to wallet events for the explore screen. The view is held
 * weakly, so every access may return null.
 */
public final class ExplorePresenter implements WalletEventListener {
    public ArrayList history;
    public List visitedSites;
    public int page;
    public ApiDapp[] dapps;
    public boolean needsReload;
    public String searchQuery;
    public final WeakReference viewRef;
    /** The explore catalogue of the last load: its categories (WalletSelection) and its featured sites. */
    public List categories = new ArrayList();
    public List featuredSites = new ArrayList();

    @Override
    public void onWalletEvent(WalletEvent walletEvent) {
        Intrinsics.checkNotNullParameter(walletEvent, "walletEvent");
        // A wallet reset reloads from the first page.
        if (walletEvent.equals(WalletResetEvent.INSTANCE)) {
            this.page = 0;
            loadExploreSites();
        } else if (walletEvent.equals(LockedEvent.INSTANCE)) {
            // Locking only marks the presenter for a reload; nothing is loaded now.
            this.needsReload = true;
        } else if (walletEvent.equals(ApiDappsResult.INSTANCE)) {
            DappRepository dappRepository = DappRepository.INSTANCE;
            // Snapshots the dapps for the current key into an array, which is null when there is
            // no entry. Later changes to the stored list do not show up until the next event.
            Collection collection = (List) ((Map) DappRepository.dappsFlow.getValue()).get(AccountRegistry.dappsKey());
            this.dapps = collection != null ? (ApiDapp[]) collection.toArray(new ApiDapp[0]) : null;
            ExploreFragment exploreFragment = (ExploreFragment) this.viewRef.get();
            if (exploreFragment != null) {
                // Dapps are reloaded before the view is refreshed, so the refresh sees the new
                // list.
                exploreFragment.reloadDapps();
            }
            ExploreFragment exploreFragment2 = (ExploreFragment) this.viewRef.get();
            if (exploreFragment2 != null) {
                exploreFragment2.refreshView();
            }
        } else if (walletEvent.equals(WalletChangedEvent.INSTANCE)) {
            ExploreFragment exploreFragment3 = (ExploreFragment) this.viewRef.get();
            if (exploreFragment3 != null) {
                exploreFragment3.reloadDapps();
            }
            ExploreFragment exploreFragment4 = (ExploreFragment) this.viewRef.get();
            if (exploreFragment4 != null) {
                exploreFragment4.refreshView();
            }
        } else if (walletEvent instanceof WalletUnlockedEvent) {
            ExploreFragment exploreFragment5 = (ExploreFragment) this.viewRef.get();
            if (exploreFragment5 != null) {
                NavigationController navigationController = exploreFragment5.getWindow();
                if (navigationController != null) {
                    // Unlocking pops the top screen.
                    navigationController.pop(true, null);
                }
            }
        }
    }

    public ExplorePresenter(ExploreFragment view) {
        this.viewRef = new WeakReference(view);
        DappRepository dappRepository = DappRepository.INSTANCE;
        // Seeds the dapps from the current repository state so the screen has data before any
        // event arrives.
        Collection collection = (List) ((Map) DappRepository.dappsFlow.getValue()).get(AccountRegistry.dappsKey());
        this.dapps = collection != null ? (ApiDapp[]) collection.toArray(new ApiDapp[0]) : null;
    }

    /**
     * Does nothing while the bridge web view is absent. The result goes to Action 6 on this
     * presenter.
     */
    public final void loadExploreSites() {
        Action action = new Action(6, this);
        CollectWebView collectWebView = ApiBridge.webView;
        if (collectWebView != null) {
            // The language code is placed into the JSON argument as it is, and isLandscape is
            // always sent as false.
            collectWebView.callHandler("loadExploreSites", "[{\"langCode\": \"" + AccountIds.getLanguageCode() + "\", \"isLandscape\": false}]", action);
        }
    }
}
