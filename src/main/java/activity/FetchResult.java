/*
 * Immutable result of a transaction fetch: the list plus flags for whether it came from a cache
 * and whether everything is loaded. equals, hashCode and toString cover all three fields.
 */
package activity;

import java.util.List;

public final class FetchResult {
    public final List transactions;
    public final boolean isFromCache;
    public final boolean loadedAll;

    public FetchResult(List list, boolean z, boolean z2) {
        this.transactions = list;
        this.isFromCache = z;
        this.loadedAll = z2;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FetchResult) {
                FetchResult fetchResult = (FetchResult) obj;
                if (this.transactions.equals(fetchResult.transactions) && this.isFromCache == fetchResult.isFromCache && this.loadedAll == fetchResult.loadedAll) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds fields in order with multiplier 31: (transactions*31 + isFromCache)*31 + loadedAll.
     * transactions must be non-null, since equals and hashCode both call it directly.
     */
    public final int hashCode() {
        return Boolean.hashCode(this.loadedAll) + (this.transactions.hashCode() * 31 + Boolean.hashCode(this.isFromCache)) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("FetchResult(transactions=");
        sb.append(this.transactions);
        sb.append(", isFromCache=");
        sb.append(this.isFromCache);
        sb.append(", loadedAll=");
        return sb.append(this.loadedAll).append(')').toString();
    }
}
