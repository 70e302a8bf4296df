/*
 * A Runnable that runs one of four AccountsListView update sequences, chosen by mode, when it is
 * posted. The container is stored but not used by run, so everything acts through the controller.
 */
package accounts;

import android.view.View;
import android.view.ViewGroup;

public final class ViewUpdateTask implements Runnable {
    public final int mode;
    public final View container;
    public final AccountsListView controller;

    public ViewUpdateTask(ViewGroup constraintLayout, AccountsListView accountsListView, int n) {
        this.mode = n;
        this.container = constraintLayout;
        this.controller = accountsListView;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                AccountsListView accountsListView = this.controller;
                // Mode 0 moves the header into the container before updating the footer state, so
                // the footer is updated after the header move.
                accountsListView.moveHeaderToContainer();
                AccountsListView.updateFooterState(accountsListView);
                return;
            }
            case 1: {
                AccountsListView accountsListView = this.controller;
                // Mode 1 updates overscroll, then container height, then requests relayout, so the
                // relayout sees both new values.
                accountsListView.updateOverscroll();
                accountsListView.updateContainerHeight();
                accountsListView.requestRelayout();
                return;
            }
            case 2:
                this.controller.headerView.refresh();
                return;
            // Mode 3 and any other unlisted value only update the footer state.
            default:
                AccountsListView.updateFooterState(this.controller);
                return;
        }
    }
}
