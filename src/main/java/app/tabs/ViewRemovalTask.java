/*
 * Runnable acting on a navigation controller view owned by a TabsController; the two constructors
 * differ only in argument order, which selects kind 0 or 1. Kind 0 detaches the view from the
 * content container, clears pendingRefresh2 and resets the view's alpha and scale to 1. Kind 1
 * disposes the view and queues a kind 5 ViewActionRunnable on tabBar2.
 */
package app.tabs;

import android.view.ViewGroup;

import app.nav.NavigationController;

public final class ViewRemovalTask implements Runnable {
    public final int kind;
    public final TabsController owner;
    public final NavigationController view;

    public ViewRemovalTask(TabsController owner, NavigationController navigationController) {
        this.kind = 0;
        this.owner = owner;
        this.view = navigationController;
    }

    public ViewRemovalTask(NavigationController navigationController, TabsController collectionFragment) {
        this.kind = 1;
        this.view = navigationController;
        this.owner = collectionFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                TabsController collectionFragment = this.owner;
                ViewGroup viewGroup = collectionFragment.contentContainer;
                NavigationController navigationController = this.view;
                viewGroup.removeView(navigationController);
                collectionFragment.pendingRefresh2 = false;
                // Restoring the animated properties means the view shows at full size and opacity
                // if it is added again.
                navigationController.setAlpha(1.0f);
                navigationController.setScaleX(1.0f);
                navigationController.setScaleY(1.0f);
                return;
            default:
                this.view.dispose();
                TabsController collectionFragment1 = this.owner;
                collectionFragment1.tabBar2.post(new ViewActionRunnable(collectionFragment1, 5));
                return;
        }
    }
}
