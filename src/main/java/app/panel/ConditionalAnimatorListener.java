/*
 * Calls AccountIds.release() when an animation stops, and the kind chosen at construction decides
 * which event triggers it. Kind 0 releases only on cancel, and every other kind releases only on
 * end. Start and repeat events do nothing for any kind.
 */
package app.panel;

import android.animation.Animator;

import account.AccountIds;

import app.article.web.KeyValueStorage;

public final class ConditionalAnimatorListener implements Animator.AnimatorListener {

    /**
     * Selects the branch in each callback. 0 means cancel-triggered and any other value means
     * end-triggered.
     */
    public final int kind;

    public ConditionalAnimatorListener(int kind) {
        this.kind = kind;
    }

    private final void handleEventA(Animator animator) {
    }

    private final void handleEventB(Animator animator) {
    }

    private final void handleEventC(Animator animator) {
    }

    private final void handleEventD(Animator animator) {
    }

    private final void handleEventE(Animator animator) {
    }

    private final void handleEventF(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Only kind 0 reacts to cancel, so an end-triggered listener is not released twice when a
        // cancel is followed by an end.
        switch (this.kind) {
            case 0:
                KeyValueStorage keyValueStorage = AccountIds.storage;
                AccountIds.release();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Kind 0 returns early here because it already released in onAnimationCancel.
        switch (this.kind) {
            case 0:
                return;
            default:
                KeyValueStorage keyValueStorage = AccountIds.storage;
                AccountIds.release();
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
        }
    }
}
