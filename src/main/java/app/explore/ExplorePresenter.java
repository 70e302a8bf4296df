/*
 * Holds the explore screen's data and reacts to wallet events. It reaches its ExploreFragment only
 * through a weak reference, so it does not keep a closed screen alive. The constructor and the
 * dapps-result event both copy the current account's dapp list out of DappRepository into an
 * array. loadExploreSites asks the bridge web view for the catalogue. search first stores a
 * SearchResult of the user's matching wallets, then starts an address lookup whose answer is
 * handled by a SearchResultBuilder.
 */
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
import kotlin.jvm.internal.Ref;

import app.dapp.wallet.DispatchLambda;
import app.torrerel.air.walletcore.models.MAccount;
import app.torrerel.air.walletcore.moshi.MApiGetAddressInfoResult;
import app.wallet.RpcCall;
import chains.Chain;
import java.util.Locale;
import org.json.JSONArray;

public final class ExplorePresenter implements WalletEventListener {
    public ArrayList history;
    public List visitedSites;
    /**
     * Set back to 0 before a full reload, as on a wallet reset.
     */
    public int page;
    /**
     * Snapshot of the current account's dapps. It is null when the repository has no list under
     * the current dapps key.
     */
    public ApiDapp[] dapps;
    /**
     * Raised when a LockedEvent arrives; this class never reads it.
     */
    public boolean needsReload;
    /**
     * Latest text passed to search, stored even when null. SearchResultBuilder compares against it
     * to drop answers that belong to older queries.
     */
    public String searchQuery;
    public final WeakReference viewRef;
    /** The explore catalogue of the last load: its categories (WalletSelection) and its featured sites. */
    public List categories = new ArrayList();
    public List featuredSites = new ArrayList();
    /** The last search's wallets: the user's own that match it, and the one that the SDK found by it; null without a search. */
    public SearchResult searchResult;

    @Override
    public void onWalletEvent(WalletEvent walletEvent) {
        Intrinsics.checkNotNullParameter(walletEvent, "walletEvent");
        // Most events are matched with equals against singleton instances, but unlock is matched
        // by type. An event that fits none of these is ignored.
        if (walletEvent.equals(WalletResetEvent.INSTANCE)) {
            this.page = 0;
            loadExploreSites();
        } else if (walletEvent.equals(LockedEvent.INSTANCE)) {
            // Locking only marks the data as stale and triggers no reload.
            this.needsReload = true;
        } else if (walletEvent.equals(ApiDappsResult.INSTANCE)) {
            DappRepository dappRepository = DappRepository.INSTANCE;
            // Takes the current map from dappsFlow and looks up the list under the current
            // account's dapps key.
            Collection collection = (List) ((Map) DappRepository.dappsFlow.getValue()).get(AccountRegistry.dappsKey());
            this.dapps = collection != null ? (ApiDapp[]) collection.toArray(new ApiDapp[0]) : null;
            // The view is fetched from the weak reference again before each call, so a call is
            // skipped once the fragment has been collected.
            ExploreFragment exploreFragment = (ExploreFragment) this.viewRef.get();
            if (exploreFragment != null) {
                exploreFragment.reloadDapps();
            }
            ExploreFragment exploreFragment2 = (ExploreFragment) this.viewRef.get();
            if (exploreFragment2 != null) {
                exploreFragment2.refreshView();
            }
        } else if (walletEvent.equals(WalletChangedEvent.INSTANCE)) {
            // A wallet change redraws from the dapps array already held and does not re-read the
            // repository.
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
                    // On unlock, the top screen of the fragment's window is popped.
                    navigationController.pop(true, null);
                }
            }
        }
    }

    public ExplorePresenter(ExploreFragment view) {
        this.viewRef = new WeakReference(view);
        DappRepository dappRepository = DappRepository.INSTANCE;
        Collection collection = (List) ((Map) DappRepository.dappsFlow.getValue()).get(AccountRegistry.dappsKey());
        this.dapps = collection != null ? (ApiDapp[]) collection.toArray(new ApiDapp[0]) : null;
    }

    public final void loadExploreSites() {
        Action action = new Action(6, this);
        CollectWebView collectWebView = ApiBridge.webView;
        if (collectWebView != null) {
            // The argument is a one-element JSON array, for example [{"langCode": "en",
            // "isLandscape": false}]. The answer goes to Action case 6 with this presenter, and
            // without a bridge web view nothing is requested.
            collectWebView.callHandler("loadExploreSites", "[{\"langCode\": \"" + AccountIds.getLanguageCode() + "\", \"isLandscape\": false}]", action);
        }
    }

    /**
     * A search of the text: the user's wallets whose name or address contains it, then (for an address or a domain)
     * the wallet that the SDK knows by it (getAddressInfo), which SearchResultBuilder adds once it answers.
     */
    public final void search(String query) {
        this.searchQuery = query;
        // Both fields are reset first, so an answer still pending for an older query no longer
        // matches searchQuery.
        this.searchResult = null;
        if (query == null) {
            return;
        }
        // Matching is case-insensitive under Locale.ROOT. Because the name test repeats for each
        // chain, account "Main" with two chains and query "ma" yields two matches.
        String lower = query.toLowerCase(Locale.ROOT);
        List wallets = new ArrayList();
        for (MAccount account : ApiBridge.getAccounts()) {
            for (Map.Entry<String, MAccount.AccountChain> entry : account.byChain.entrySet()) {
                String address = entry.getValue().address;
                if (account.name.toLowerCase(Locale.ROOT).contains(lower) || address.toLowerCase(Locale.ROOT).contains(lower)) {
                    // Chain.valueOf needs the map key to name a Chain constant. isFullMatch
                    // compares against the raw query, so query "UQa" on address "uqa" matches by
                    // contains but is not a full match.
                    wallets.add(new MyWalletMatch(account, Chain.valueOf(entry.getKey()), address, address.equals(query)));
                }
            }
        }
        // This first result holds only the keyword and the wallet list, with the other fields null
        // and noResultsFound false.
        this.searchResult = new SearchResult(query, null, null, null, null, wallets, null, false);
        MAccount account = AccountRegistry.currentAccount;
        CollectWebView webView = ApiBridge.webView;
        // The lookup needs a current account, for its network, and the web view. Without both, the
        // search ends with the local matches only.
        if (account != null && webView != null) {
            // Arguments are always ["ton", network label, query], so the lookup runs on TON only.
            String args = new JSONArray().put(Chain.ton.name()).put(account.network.label).put(query).toString();
            // A fresh BooleanRef per search lets the builder accept only the first usable answer
            // for this query.
            SearchResultBuilder found = new SearchResultBuilder(this, query, new Ref.BooleanRef(), Chain.ton, new DispatchLambda(29, this, null), this.searchResult, account.network);
            webView.call("getAddressInfo", args, new RpcCall(new Action(4, found), "getAddressInfo", webView, args, MApiGetAddressInfoResult.class));
        }
    }

    /** The search's result with the wallet that the SDK found (SearchResultBuilder hands on only the current search's). */
    public final void onSearched(SearchResult result) {
        this.searchResult = result;
        ExploreFragment view = (ExploreFragment) this.viewRef.get();
        // The result is stored even when the view is gone. It is only redrawn while the fragment
        // is alive.
        if (view != null) {
            view.refreshContent();
        }
    }
}
