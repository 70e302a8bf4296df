/*
 * Keeps the list view's cached sheetExpanded flag in step with the home screen when a sheet
 * animation stops. Depending on kind, this happens on cancel or on end. Each callback reads the
 * view's data source when it runs, so the flag holds the sheet state at that moment, or null when
 * no data source is attached.
 */
package app.assets.list;

import android.animation.Animator;

import app.home.ui.HomeScreen;

import app.nav.BaseScreenController;

// Kind 0 reacts to cancel, any other kind to end; both store the sheet's expanded state.
public final class AnimationListener implements Animator.AnimatorListener {
    public final int kind;
    public final ActivityListView view;

    public AnimationListener(ActivityListView activityListView, int i) {
        this.kind = i;
        this.view = activityListView;
    }

    private final void cancelListenerStart(Animator animator) {
    }

    private final void cancelListenerRepeat(Animator animator) {
    }

    private final void cancelListenerEnd(Animator animator) {
    }

    private final void endListenerStart(Animator animator) {
    }

    private final void endListenerRepeat(Animator animator) {
    }

    private final void endListenerCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
                ActivityListView activityListView = this.view;
                BaseScreenController dataSource = activityListView.getDataSource();
                // The data source is cast to HomeScreen, so any other controller type throws
                // ClassCastException here. A missing source clears the flag to null instead of
                // leaving an old value.
                activityListView.sheetExpanded = dataSource != null ? Boolean.valueOf(((HomeScreen) dataSource).isSheetExpanded()) : null;
                return;
            default:
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                return;
            default:
                ActivityListView activityListView = this.view;
                BaseScreenController dataSource = activityListView.getDataSource();
                activityListView.sheetExpanded = dataSource != null ? Boolean.valueOf(((HomeScreen) dataSource).isSheetExpanded()) : null;
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        // Start and repeat do nothing for either kind.
        int kind = this.kind;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        int kind = this.kind;
    }
}
