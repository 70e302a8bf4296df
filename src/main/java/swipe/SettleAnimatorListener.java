/*
 * Reports a FlingSettleState animation to its SwipeController. At the end it settles the owner
 * into its settleMode and reports mode 0 at offset 0. At the start, and only when fromCancel is
 * false, it reports mode 3 with the owner's offset as the threshold.
 */
package swipe;

import android.animation.Animator;

public final class SettleAnimatorListener implements Animator.AnimatorListener {
    public final FlingSettleState settler;
    public final boolean fromCancel;

    public SettleAnimatorListener(FlingSettleState settler, boolean z) {
        this.settler = settler;
        this.fromCancel = z;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        SwipeController owner = this.settler.owner;
        owner.settle(owner.settleMode);
        owner.positionListener.update(false, 0, 0.0f, 0.0f);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        if (!this.fromCancel) {
            SwipeController owner = this.settler.owner;
            owner.positionListener.update(false, 3, 0.0f, owner.offset);
        }
    }
}
