/*
 * Holds one account's activity data and gives it value semantics. That data is a string-keyed
 * transaction cache, volatile local and pending transaction lists, a per-chain map of newest
 * activities and two id collections. equals compares the six fields in declaration order with
 * null-tolerant equality, hashCode folds them in the same order with multiplier 31, and toString
 * prints all of them.
 */
package activity;

import java.util.Objects;
import java.util.List;

import app.torrerel.air.walletcore.moshi.MApiTransaction;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AccountActivityState {
    public Map<String, MApiTransaction> cachedTransactions;
    /**
     * Volatile so a list assigned on one thread is seen by readers on others; TaskRunnable kind 0
     * swaps in a whole new list rather than editing this one.
     */
    public volatile List<MApiTransaction> localTransactions;
    public volatile List<MApiTransaction> pendingTransactions;
    /**
     * ActivitySaveTask merges into this a snapshot of the first settled transaction per chain key
     * from each saved batch.
     */
    public Map newestActivitiesBySlug;
    public List idsMain;
    public Map idsBySlug;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountActivityState)) {
            return false;
        }
        AccountActivityState accountActivityState = (AccountActivityState) obj;
        if (!Intrinsics.areEqual(this.cachedTransactions, accountActivityState.cachedTransactions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localTransactions, accountActivityState.localTransactions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pendingTransactions, accountActivityState.pendingTransactions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.newestActivitiesBySlug, accountActivityState.newestActivitiesBySlug)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.idsMain, accountActivityState.idsMain)) {
            return false;
        }
        if (Intrinsics.areEqual(this.idsBySlug, accountActivityState.idsBySlug)) {
            return true;
        }
        return false;
    }

    /**
     * Starts from cachedTransactions.hashCode()*31; each later step adds the next field's hash and
     * multiplies by 31, and idsBySlug's hash is added last with no multiply. localTransactions,
     * pendingTransactions and idsMain go through Objects.hashCode, so null counts as 0.
     * cachedTransactions, newestActivitiesBySlug and idsBySlug are dereferenced directly and must
     * be non-null here.
     */
    public final int hashCode() {
        return this.idsBySlug.hashCode() + hashStep(this.idsMain, (this.newestActivitiesBySlug.hashCode() + hashStep(this.pendingTransactions, hashStep(this.localTransactions, this.cachedTransactions.hashCode() * 31, 31), 31)) * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AccountActivityState(cachedTransactions=");
        sb.append(this.cachedTransactions);
        sb.append(", localTransactions=");
        sb.append(this.localTransactions);
        sb.append(", pendingTransactions=");
        sb.append(this.pendingTransactions);
        sb.append(", newestActivitiesBySlug=");
        sb.append(this.newestActivitiesBySlug);
        sb.append(", idsMain=");
        sb.append(this.idsMain);
        sb.append(", idsBySlug=");
        sb.append(this.idsBySlug);
        sb.append(')');
        return sb.toString();
    }

    /** One step of the field-by-field hash: (hash + value's hash) * multiplier. */
    private static int hashStep(Object value, int hash, int multiplier) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }
}
