/*
 * Switches the receive-token page to a tab that differs from the one selected at creation,
 * updating the pager, the token label and the page's selection handler in that order.
 */
package app.ui.tabs;

import kotlin.Unit;

import functions.Action;

public final class TabSelectAction implements Action {
    public final int index;
    public final ReceiveTokenPage fragment;
    public final int selected;

    public TabSelectAction(int i, int i2, ReceiveTokenPage receiveTokenPage) {
        this.index = i;
        this.selected = i2;
        this.fragment = receiveTokenPage;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        // Both indexes are fixed at construction, so with index 2 and selected 2 the call does
        // nothing. selected reflects the tab at build time, not the current one.
        if (i != this.selected) {
            ReceiveTokenPage receiveTokenPage = this.fragment;
            receiveTokenPage.getPager().setActiveIndex(i);
            receiveTokenPage.bindTokenLabel(i);
            receiveTokenPage.onTabSelected(i);
        }
        return Unit.INSTANCE;
    }
}
