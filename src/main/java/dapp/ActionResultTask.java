/*
 * Merges one fetched activity page into a DappSession's ids and loaded map, rebuilds the list and
 * tells the listener, then replays any page request that arrived while this one was loading.
 */
package dapp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.torrerel.air.walletcore.moshi.MApiTransaction;
import app.wallet.ActionType;

/**
 * Applies one fetched page to an activity session, on its executor: UPDATE replaces the ids with
 * the page's, PAGINATE appends them; both in display order. Then the list is rebuilt and the
 * listener told.
 */
public final class ActionResultTask implements Runnable {

    public final DappSession session;
    public final ActionType type;
    public final List<MApiTransaction> page;
    public final Boolean loadedAll;
    public final boolean isFromCache;

    public ActionResultTask(DappSession session, ActionType type, List<MApiTransaction> page, Boolean loadedAll, boolean isFromCache) {
        this.session = session;
        this.type = type;
        this.page = page;
        this.loadedAll = loadedAll;
        this.isFromCache = isFromCache;
    }

    @Override
    public void run() {
        DappSession session = this.session;
        if (session.isClosed) {
            return;
        }
        List<MApiTransaction> sorted = new ArrayList<>(page);
        // Sorting a copy leaves the page list passed in untouched.
        Collections.sort(sorted, TransactionSorter.INSTANCE::sorter);
        ArrayList<String> ids = new ArrayList<>(sorted.size());
        for (MApiTransaction transaction : sorted) {
            ids.add(transaction.getId());
            session.loadedById.put(transaction.getId(), transaction);
        }
        // Locking the synchronized list itself keeps rebuildTransactions from copying it
        // mid-update; an id already present keeps its earlier place.
        synchronized (session.transactionIds) {
            if (type == ActionType.UPDATE) {
                session.transactionIds.clear();
            }
            for (String id : ids) {
                if (!session.transactionIds.contains(id)) {
                    session.transactionIds.add(id);
                }
            }
        }
        if (!sorted.isEmpty()) {
            // The last sorted item anchors the next older page; an empty page keeps the old
            // anchor.
            session.lastTransaction = sorted.get(sorted.size() - 1);
        }
        // loadedAll is only ever raised here; reload is what resets it.
        if (loadedAll != null && loadedAll) {
            session.loadedAll = true;
        }
        // IDLE lets fetchNext start another page.
        session.budgetStatus = BudgetStatus.IDLE;
        if (!isFromCache) {
            session.persist();
        }
        // Kind 4 rebuilds the list on this thread, then posts the listener call to the main
        // thread.
        new DappRunnable(session, 4).run();
        // fetchRequested marks a fetchNext that came in while this page was loading.
        if (session.fetchRequested) {
            session.mainHandler.post(new DappRunnable(session, 1));
        }
    }
}
