/*
 * Snapshot of one explore search: the keyword, the groups of hits shown for it, and a flag for an
 * empty outcome. The groups are a matched visited site, recent searches, recent visited sites,
 * dapps, the user's wallets and the wallet found by lookup. All fields are final; equals and
 * toString cover all eight, and hashCode treats every field except keyword as nullable.
 */
package app.explore;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResult {
    /**
     * Must be non-null, because hashCode calls keyword.hashCode() without a check.
     */
    public final String keyword;
    public final app.torrerel.air.walletcore.models.MExploreHistory.VisitedSite matchedVisitedSite;
    public final List recentSearches;
    public final List recentVisitedSites;
    public final List dapps;
    /**
     * Built by the presenter as a list that may be empty but is not null.
     */
    public final List myWallets;
    /**
     * Null in the presenter's first result for a query. It is filled only when SearchResultBuilder
     * accepts a lookup answer.
     */
    public final WalletInfoMatch walletInfo;
    /**
     * SearchResultBuilder sets this to false in the result it builds. If it was true, the builder
     * also replaces recentSearches with an empty list.
     */
    public final boolean noResultsFound;

    public SearchResult(String keyword, app.torrerel.air.walletcore.models.MExploreHistory.VisitedSite matchedVisitedSite, List recentSearches, List recentVisitedSites, List dapps, List list, WalletInfoMatch walletInfo, boolean noResultsFound) {
        this.keyword = keyword;
        this.matchedVisitedSite = matchedVisitedSite;
        this.recentSearches = recentSearches;
        this.recentVisitedSites = recentVisitedSites;
        this.dapps = dapps;
        this.myWallets = list;
        this.walletInfo = walletInfo;
        this.noResultsFound = noResultsFound;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchResult)) {
            return false;
        }
        SearchResult searchResult = (SearchResult) other;
        return Intrinsics.areEqual((Object) this.keyword, (Object) searchResult.keyword) && Intrinsics.areEqual((Object) this.matchedVisitedSite, (Object) searchResult.matchedVisitedSite) && Intrinsics.areEqual((Object) this.recentSearches, (Object) searchResult.recentSearches) && Intrinsics.areEqual((Object) this.recentVisitedSites, (Object) searchResult.recentVisitedSites) && Intrinsics.areEqual((Object) this.dapps, (Object) searchResult.dapps) && Intrinsics.areEqual((Object) this.myWallets, (Object) searchResult.myWallets) && Intrinsics.areEqual((Object) this.walletInfo, (Object) searchResult.walletInfo) && this.noResultsFound == searchResult.noResultsFound;
    }

    @Override
    public final int hashCode() {
        int result = this.keyword.hashCode();
        int i = 0;
        int result2 = (result * 31) + (this.matchedVisitedSite == null ? 0 : this.matchedVisitedSite.hashCode());
        int result3 = (result2 * 31) + (this.recentSearches == null ? 0 : this.recentSearches.hashCode());
        int result4 = (result3 * 31) + (this.recentVisitedSites == null ? 0 : this.recentVisitedSites.hashCode());
        int result5 = (((result4 * 31) + (this.dapps == null ? 0 : this.dapps.hashCode())) * 31) + (this.myWallets == null ? 0 : this.myWallets.hashCode());
        WalletInfoMatch walletInfoMatch = this.walletInfo;
        if (walletInfoMatch != null) {
            i = walletInfoMatch.hashCode();
        }
        // Fields fold in declaration order as h*31 plus the field hash. With keyword hash k, every
        // other field null and the flag false, the result is k*31^7 + 1237, wrapping on int
        // overflow.
        return Boolean.hashCode(this.noResultsFound) + ((result5 * 31 + i) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SearchResult(keyword=");
        sb.append(this.keyword);
        sb.append(", matchedVisitedSite=");
        sb.append(this.matchedVisitedSite);
        sb.append(", recentSearches=");
        sb.append(this.recentSearches);
        sb.append(", recentVisitedSites=");
        sb.append(this.recentVisitedSites);
        sb.append(", dapps=");
        sb.append(this.dapps);
        sb.append(", myWallets=");
        sb.append(this.myWallets);
        sb.append(", walletInfo=");
        sb.append(this.walletInfo);
        sb.append(", noResultsFound=");
        sb.append(this.noResultsFound);
        sb.append(')');
        return sb.toString();
    }
}
