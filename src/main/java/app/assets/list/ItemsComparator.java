/*
 * Answers areItemsTheSame with logic chosen by kind. For kinds 0 and 1 it asks the target list
 * view to consume a fling or scroll, but only while the header sheet is expanded. Any other kind
 * forwards the index pair to a wrapped DiffCallback. The target is cast without a check, so its
 * type must match its kind.
 */
package app.assets.list;

import accounts.AccountsListView;

import app.home.ui.HomeScreen;

import header.SheetLayout;
import header.SheetMode;

import recycler.DiffCallback;

import app.nav.BaseScreenController;

// Lets the list consume the gesture only while the header is expanded.
public final class ItemsComparator extends DiffCallback {
    public final int kind;
    public final Object target;

    public ItemsComparator(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // recycler.DiffCallback
    public final boolean areItemsTheSame(int i, int i2) {
        boolean z = false;
        switch (this.kind) {
            case 0:
                ActivityListView activityListView = (ActivityListView) this.target;
                BaseScreenController dataSource = activityListView.getDataSource();
                SheetLayout sheetLayout = dataSource != null ? ((HomeScreen) dataSource).getSheetLayout() : null;
                // A missing data source or sheet layout counts as not expanded, which gives false.
                if (sheetLayout != null ? sheetLayout.getMode() == SheetMode.Expanded : false) {
                    return activityListView.consumeFling();
                }
                return false;
            case 1:
                AccountsListView accountsListView = (AccountsListView) this.target;
                if (accountsListView.getHeaderView().getMode() == SheetMode.Expanded) {
                    z = accountsListView.consumeScroll();
                }
                return z;
            default:
                DiffCallback diffCallback = (DiffCallback) this.target;
                // A null wrapped callback yields false instead of throwing.
                if (!(diffCallback == null || !diffCallback.areItemsTheSame(i, i2))) {
                    z = true;
                }
                return z;
        }
    }
}
