/*
 * Persists or caches one account's data, with taskId choosing the job. Kind 0 groups transactions
 * by chain and queues one save per chain on SyncHub's executor. It then merges each chain's first
 * settled transaction into the account state, queues a save of the whole list without a chain key
 * and flushes SyncHub. Kind 1 runs the list through NftStore.toCollectionTabs before
 * NftStore.cacheNfts, and every other kind hands the list to cacheNfts unchanged.
 */
package activity;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import account.AccountIds;
import persistence.SaveActivitiesTask;
import app.torrerel.air.walletcore.moshi.MApiTransaction;
import kotlin.jvm.internal.Intrinsics;

public final class ActivitySaveTask implements Runnable {
    public final int taskId;
    public final String accountId;
    public final List activities;

    public ActivitySaveTask(int i, String str, List list) {
        this.taskId = i;
        this.accountId = str;
        this.activities = list;
    }

    /**
     * The two-argument form always builds kind 0.
     */
    public ActivitySaveTask(String str, List list) {
        this.taskId = 0;
        this.activities = list;
        this.accountId = str;
    }

    public final void run() {
        int r1 = this.taskId;
        List list = this.activities;
        String str = this.accountId;
        switch (r1) {
            case 0:
                SyncHub syncHub = SyncHub.INSTANCE;
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                // LinkedHashMap keeps chains in first-seen order and each chain's transactions in
                // input order, so the search below picks the first qualifying item as the input
                // orders them.
                for (Object next : list) {
                    String chain = ((MApiTransaction) next).getChain();
                    Object obj = linkedHashMap2.get(chain);
                    if (obj == null) {
                        obj = new ArrayList();
                        linkedHashMap2.put(chain, obj);
                    }
                    ((List) obj).add(next);
                }
                for (Object entryObj : linkedHashMap2.entrySet()) {
                    Map.Entry entry = (Map.Entry) entryObj;
                    String str2 = (String) entry.getKey();
                    List list2 = (List) entry.getValue();
                    Intrinsics.checkNotNullParameter(list2, "activitiesToSave");
                    AccountIds.prepareStorage();
                    // The per-chain save carries the chain key; the whole-list save further down
                    // passes null in that position.
                    SyncHub.executor.execute(new SaveActivitiesTask(str, str2, list2, false, null));
                    Iterator it = list2.iterator();
                    Object obj2;
                    // Looks for the first transaction in this chain that is not pending, not
                    // excluded, and whose id does not end in ":backend-swap". obj2 ends as null
                    // when none qualifies, and then this chain adds no entry.
                    while (true) {
                        if (!it.hasNext()) {
                            obj2 = null;
                            break;
                        }
                        obj2 = it.next();
                        MApiTransaction transaction = (MApiTransaction) obj2;
                        Intrinsics.checkNotNullParameter(transaction, "activity");
                        if (!transaction.isPending() && !StringsKt.endsWith(transaction.getId(), ":backend-swap", false) && !transaction.isExcluded()) {
                            break;
                        }
                    }
                    MApiTransaction transaction2 = (MApiTransaction) obj2;
                    if (transaction2 != null) {
                        linkedHashMap.put(str2, transaction2.snapshot());
                    }
                }
                // Merged with putAll, so chains missing from this batch keep their earlier
                // snapshot and chains present are overwritten.
                SyncHub.getState(str).newestActivitiesBySlug.putAll(linkedHashMap);
                AccountIds.prepareStorage();
                SyncHub.executor.execute(new SaveActivitiesTask(str, (String) null, list, false, null));
                SyncHub.flush();
                return;
            case 1:
                NftStore nftStore = NftStore.INSTANCE;
                List list3 = list;
                if (list3 == null) {
                    // A null list is treated as CollectionsKt.emptyList() before prepareNfts.
                    list3 = CollectionsKt.emptyList();
                }
                NftStore.cacheNfts(str, NftStore.toCollectionTabs(list3));
                return;
            default:
                NftStore nftStore2 = NftStore.INSTANCE;
                NftStore.cacheNfts(str, list);
                return;
        }
    }
}
