/*
 * Reacts to a dialog animator's end; start, cancel and repeat do nothing for any kind. For kind 0,
 * teardown runs in this order: the dialog leaves its controller's list, its views leave their
 * parent, its onDismiss task runs, and then the sheet host is notified.
 */
package dialog;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.nav.BaseScreenController;
import sheets.SheetHostFragment;
import app.permissions.ViewActionTask;

import java.lang.ref.Reference;

/**
 * 0 = when the dismiss animation ends, detach the dialog from its controller, remove its views and notify the host.
 * Other kinds clear the dialog's animator unless the dialog is shown.
 */
public final class DismissAnimatorListener implements Animator.AnimatorListener {
    /**
     * Chooses the onAnimationEnd branch; only 0 is distinguished.
     */
    public final int kind;
    public final Dialog2 dialog;

    public DismissAnimatorListener(Dialog2 dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 0: {
                Dialog2 dialog = this.dialog;
                View hostView = dialog.hostView;
                Reference parentViewController = dialog.parentViewController;

                // The controller is read through a Reference and may be null. In that case the
                // list removal is skipped, but the rest of the teardown still runs.
                BaseScreenController controller = (BaseScreenController) parentViewController.get();
                if (controller != null)
                    controller.dialogs.remove(dialog);

                // Both the host view and the content view are removed from the host view's parent,
                // and only when that parent is a ViewGroup.
                ViewParent parent = hostView.getParent();
                ViewGroup group = (ViewGroup) (parent instanceof ViewGroup ? parent : null);
                if (group != null) {
                    group.removeView(hostView);
                    group.removeView(dialog.contentView);
                }

                ViewActionTask task = dialog.onDismiss;
                if (task != null)
                    task.invoke();

                // The sheet host is notified last, after the views are gone and onDismiss has run.
                SheetHostFragment.onDialogDismissed(dialog);
                return;
            }
            default: {
                Dialog2 dialog = this.dialog;
                // When shown is true, the animator field is left in place; it is cleared only
                // while the dialog is not shown.
                if (!dialog.shown) {
                    dialog.animator = null;
                }
                return;
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (this.kind) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        switch (this.kind) {
            case 0:
                break;
            default:
                break;
        }
    }

    private void noopFirst(Animator a) {}
    private void noopSecond(Animator a) {}
    private void noopThird(Animator a) {}
    private void noopFourth(Animator a) {}
    private void noopFifth(Animator a) {}
    private void noopSixth(Animator a) {}
}
