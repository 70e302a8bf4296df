/*
 * A Runnable whose action on TabsController is chosen by the index given at construction, so one
 * class can be posted for several deferred tasks.
 */
package app.tabs;

import android.view.View;

import app.nft.detail.LongPressAction;
import app.nav.NavigationController;

public final class ViewActionRunnable implements Runnable {

    public final int index;
    public final TabsController owner;

    public ViewActionRunnable(TabsController tabsController, int i) {
        this.index = i;
        this.owner = tabsController;
    }

    @Override
    public final void run() {
        int i = this.index;
        TabsController r = this.owner;
        switch (i) {
            case 0:
                // Index 0 scrolls the fab back to its origin.
                r.getFab().scrollTo(0, 0);
                return;
            case 1:
                NavigationController pageControllerForId = r.getActiveNav();
                if (pageControllerForId != null) {
                    pageControllerForId.refresh();
                }
                // After refreshing the active stack, this builds the Explore and Settings stacks
                // if they are missing; existing stacks come back from the cache unchanged.
                r.getOrCreateTab(3);
                r.getOrCreateTab(4);
                return;
            case 2:
                // The long-press listener is attached only if the tab bar has a settings item
                // view.
                View settingsItemView = r.tabBar2.getSettingsItemView();
                if (settingsItemView != null) {
                    settingsItemView.setOnLongClickListener(new LongPressAction(6, r));
                    return;
                }
                return;
            case 3:
                // Lowers the flag that SearchFocusListener raised before it posted this task after
                // a focus change.
                r.suppressTextWatcher = false;
                return;
            case 4:
                // Index 4 and every index above it refresh the active stack if there is one.
                NavigationController pageControllerForId2 = r.getActiveNav();
                if (pageControllerForId2 != null) {
                    pageControllerForId2.refresh();
                }
                return;
            default:
                NavigationController pageControllerForId3 = r.getActiveNav();
                if (pageControllerForId3 != null) {
                    pageControllerForId3.refresh();
                    return;
                }
                return;
        }
    }
}
