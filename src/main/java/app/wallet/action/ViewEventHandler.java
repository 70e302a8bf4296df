/*
 * Routes one-argument view callbacks to a MenuItem2, with `kind` choosing the branch. Kinds 3, 5
 * and the default open a menu anchored on the clicked view. Each menu gets an ActionHandler pair:
 * (10, 11), (6, 7) or (1, 2). The first of each pair posts a dismissal, and the second calls the
 * header, tab or main menu-choice handler respectively. The remaining kinds pass an integer, an
 * alignment or a view straight to MenuItem2.
 */
package app.wallet.action;

import android.view.View;

import kotlin.Unit;

import checks.NullChecks;

import functions.ActionCallback;

import app.ui3.ConstraintAligner;

import app.core2.NftHelper;

public final class ViewEventHandler implements ActionCallback {
    public final int kind;
    public final MenuItem2 target;

    public ViewEventHandler(MenuItem2 menuItem2, int kind) {
        this.kind = kind;
        this.target = menuItem2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Kind 0 ignores the integer's value, but unboxing it still throws on null or on a
            // non-Integer argument.
            case 0:
                ((Integer) obj).intValue();
                MenuItem2 menuItem2 = this.target;
                // The pending tab id is cleared before the tabs are refreshed and the selection is
                // re-read.
                menuItem2.pendingTabId = null;
                menuItem2.refreshTabs();
                String selectedContentTabIdentifier = menuItem2.getSelectedContentTabIdentifier();
                // Posts only on a real change: a move from "a" to "b" posts "b", while the same id
                // or a null id posts nothing.
                if (selectedContentTabIdentifier != null && !selectedContentTabIdentifier.equals(menuItem2.selectedTabId)) {
                    menuItem2.selectedTabId = selectedContentTabIdentifier;
                    menuItem2.selectedTabChanges.post(selectedContentTabIdentifier);
                }
                // The indicator is updated whether or not the selection changed.
                menuItem2.updateTabIndicator();
                return Unit.INSTANCE;
            case 1:
                // Kind 1 unboxes the integer and passes the position to MenuItem2's handler.
                int intValue = ((Integer) obj).intValue();
                MenuItem2.onTabPositionSelected(this.target, intValue);
                return Unit.INSTANCE;
            case 2:
                MenuItem2.applyAlignment(this.target, (ConstraintAligner) obj);
                return Unit.INSTANCE;
            case 3:
                View view = (View) obj;
                NullChecks.checkParameter(view, "v");
                MenuItem2 menuItem22 = this.target;
                NftHelper.showMenu(menuItem22.popupHost, view, menuItem22.hostContext, new ActionHandler(menuItem22, 10), new ActionHandler(menuItem22, 11));
                return Unit.INSTANCE;
            case 4:
                // Kinds 4 and 6 pass the clicked view on without a null check, unlike the menu
                // kinds.
                MenuItem2.onAddClicked(this.target, (View) obj);
                return Unit.INSTANCE;
            case 5:
                View view2 = (View) obj;
                NullChecks.checkParameter(view2, "v");
                MenuItem2 menuItem23 = this.target;
                NftHelper.showMenu(menuItem23.popupHost, view2, menuItem23.hostContext, new ActionHandler(menuItem23, 6), new ActionHandler(menuItem23, 7));
                return Unit.INSTANCE;
            case 6:
                MenuItem2.onOverflowClicked(this.target, (View) obj);
                return Unit.INSTANCE;
            default:
                View view3 = (View) obj;
                NullChecks.checkParameter(view3, "v");
                MenuItem2 menuItem24 = this.target;
                NftHelper.showMenu(menuItem24.popupHost, view3, menuItem24.hostContext, new ActionHandler(menuItem24, 1), new ActionHandler(menuItem24, 2));
                return Unit.INSTANCE;
        }
    }
}
