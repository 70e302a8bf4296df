/*
 * Runs deferred steps on the list view, with kind picking one. The steps reload items, refresh the
 * adapter and then reveal content, turn off action animations while hidden, redraw the first row,
 * scroll to the top, refresh the action item, or rebuild the cached transaction ids and latest
 * date. Steps read and write the view's fields directly.
 */
package app.assets.list;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.wallet.action.ActionItem;
import app.wallet.action.ActionItemView;

import dapp.DappSource;

import kotlin.collections.CollectionsKt;

import app.torrerel.air.walletcore.moshi.MApiTransaction;
// Runs one of several deferred steps on the list view, selected by kind.
public final class StepRunnable implements Runnable {
    public final int kind;
    public final ActivityListView view;

    public StepRunnable(ActivityListView activityListView, int i) {
        this.kind = i;
        this.view = activityListView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ActionItem actionItem;
        switch (this.kind) {
            case 0:
                this.view.reloadItems();
                return;
            case 1:
                ActivityListView activityListView = this.view;
                activityListView.adapter.refresh();
                // Posting step 2 instead of running it inline puts off hiding the skeleton and
                // setting contentReady until a later pass of the view's message queue, after the
                // adapter refresh.
                activityListView.post(new StepRunnable(activityListView, 2));
                return;
            case 2:
                ActivityListView activityListView2 = this.view;
                if (activityListView2.getSkeletonVisible()) {
                    activityListView2.hideSkeleton();
                }
                activityListView2.contentReady = true;
                return;
            case 3:
                ActivityListView activityListView3 = this.view;
                // Animations are turned off only while the view is not visible to the user and an
                // action item exists.
                if (!activityListView3.visibleToUser && (actionItem = activityListView3.actionItem) != null) {
                    ((ActionItemView) actionItem).setAnimations(false);
                    return;
                }
                return;
            case 4:
                this.view.adapter.notifyItemChanged(0);
                return;
            case 5:
                ActivityListView activityListView4 = this.view;
                // Scrolling by the negative current offset returns the list to the top. For
                // example, an offset of 300 scrolls by -300.
                activityListView4.getRecyclerView().scrollSmoothly(0, -activityListView4.getRecyclerView().computeVerticalScrollOffset());
                return;
            case 6:
                ActionItem actionItem2 = this.view.actionItem;
                if (actionItem2 != null) {
                    ((ActionItemView) actionItem2).refresh();
                    return;
                }
                return;
            default:
                ActivityListView activityListView5 = this.view;
                // The pending flag is cleared on every path, including the early return.
                activityListView5.updatePending = false;
                DappSource dappSource = activityListView5.dappSource;
                List list;
                if (dappSource == null || (list = dappSource.getTransactions()) == null) {
                    // Without a dapp source or a transaction list, both caches are reset to null.
                    activityListView5.transactionIds = null;
                    activityListView5.latestDate = null;
                    return;
                }
                // The list starts sized to the transaction count and collects each transaction id;
                // toSet then drops duplicates.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    arrayList.add(((MApiTransaction) it.next()).getId());
                }
                activityListView5.transactionIds = CollectionsKt.toSet(arrayList);
                MApiTransaction transaction = (MApiTransaction) CollectionsKt.firstOrNull(list);
                // Date reads the first transaction's timestamp as milliseconds since the epoch. An
                // empty list gives null.
                activityListView5.latestDate = transaction != null ? new java.util.Date(transaction.getTimestamp()) : null;
                return;
        }
    }
}
