package app.explore;

import app.torrerel.air.walletcore.models.MExploreHistory;
import app.torrerel.air.walletcore.moshi.MApiGetAddressInfoResult;

import app.dapp.wallet.DispatchLambda;

import app.wallet.RpcError;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.List;

import chains.Chain;


/**
 * Callback for an address-info lookup that may add wallet info to the previous search result and
 * publish it.
 */
public final class SearchResultBuilder implements Function2 {
    public final ExplorePresenter presenter;
    public final String address;
    /**
     * This flag is shared by the callbacks of one search, so only the first accepted response
     * publishes.
     */
    public final Ref.BooleanRef walletInfoSet;
    public final Chain chain;
    public final DispatchLambda onSearched;
    public final SearchResult previous;
    public final chain.Chain network;

    public SearchResultBuilder(ExplorePresenter explorePresenter, String str, Ref.BooleanRef flagHolder, Chain chain, DispatchLambda dispatchLambda, SearchResult searchResult, chain.Chain network) {
        this.presenter = explorePresenter;
        this.address = str;
        this.walletInfoSet = flagHolder;
        this.chain = chain;
        this.onSearched = dispatchLambda;
        this.previous = searchResult;
        this.network = network;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MApiGetAddressInfoResult response = (MApiGetAddressInfoResult) obj;
        RpcError error = (RpcError) obj2;
        // Ignore responses for outdated queries and only set the wallet info once
        if (Intrinsics.areEqual((Object) this.presenter.searchQuery, (Object) this.address) && !this.walletInfoSet.element) {
            // The response is dropped on a transport error, a missing body or an error field in
            // the body.
            if (!(response == null || error != null || response.error != null)) {
                Chain chain = this.chain;
                boolean isValidAddress = chain.isValidAddress(this.address);
                String resolved = response.address;
                // An empty resolved address counts as none.
                if (resolved == null || resolved.length() <= 0) {
                    resolved = null;
                }
                // With no resolved address, input that is already a valid address for the chain
                // falls back to itself. Other input yields nothing and leaves the flag unset. For
                // example, invalid input "abc" with address "" gives no result.
                if (resolved == null) {
                    if (!isValidAddress) {
                        return Unit.INSTANCE;
                    }
                    resolved = this.address;
                }
                this.walletInfoSet.element = true;
                SearchResult previous = this.previous;
                String str = previous.keyword;
                MExploreHistory.VisitedSite it = previous.matchedVisitedSite;
                List list = previous.recentSearches;
                // If the previous result had found nothing, its recent searches are dropped.
                if (previous.noResultsFound) {
                    list = EmptyList.INSTANCE;
                }
                List recentVisitedSites = previous.recentVisitedSites;

                // The name is kept only when non-empty. The last field holds the input only when
                // it is not a valid address (a domain). The new result always has noResultsFound set to false.
                SearchResult searchResult = new SearchResult(str, it, list, recentVisitedSites, previous.dapps, previous.myWallets, new WalletInfoMatch(this.network, chain, this.address, resolved, !(response.name == null || response.name.length() <= 0) ? response.name : null, isValidAddress ? null : this.address), false);
                this.onSearched.invoke(searchResult);
            }
        }
        return Unit.INSTANCE;
    }
}
