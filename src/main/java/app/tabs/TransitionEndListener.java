/*
 * One animator listener class serves several TabsController transitions, chosen by index. Only
 * onAnimationEnd acts; the start, cancel and repeat callbacks do nothing.
 */
package app.tabs;

import android.animation.Animator;

import app.nav.NavigationController;

public final class TransitionEndListener implements Animator.AnimatorListener {

    public final int index;
    public final TabsController owner;
    public final NavigationController tab;

    public TransitionEndListener(TabsController tabsController, NavigationController navigationController, int i) {
        this.index = i;
        this.owner = tabsController;
        this.tab = navigationController;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (this.index) {
            default:
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Index 0 ends a dismissal: it removes the stack's backdrop, removes the stack view from
        // the content view and clears presentedNav. Any index other than 0 and 3 runs
        // finishRestore for the stack and then pauses the views that resumeViews restarts.
        switch (this.index) {
            case 0:
                TabsController r = this.owner;
                NavigationController navigationController = this.tab;
                r.removeBackdrop(navigationController);
                r.contentView().removeView(navigationController);
                r.presentedNav = null;
                return;
            // Index 3 ends the present animation: the blur views paused for it run again.
            case 3:
                this.owner.resumeViews();
                return;
            default:
                NavigationController navigationController2 = this.tab;
                TabsController r2 = this.owner;
                TabsController.finishRestore(r2, navigationController2);
                r2.pauseViews();
                return;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (this.index) {
            default:
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        switch (this.index) {
            default:
        }
    }
}
