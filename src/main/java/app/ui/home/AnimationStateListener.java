/*
 * Animator listener with two behaviors chosen by the constructor: type 0 settles a
 * ConstraintHolder's indicator animation, and type 1 settles a MenuItem2 shape animation. For type
 * 0, cancel snaps the animating offset to the indicator offset. For type 0, end commits the target
 * index, clears the animating offset and runs an optional follow-up action. For type 1, a shared
 * BooleanRef records cancellation so that the end callback, which Android also delivers after a
 * cancel, skips the final state; the item's animator reference is cleared on either path.
 */
package app.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.wallet.action.MenuItem2;
import app.menu.PopupShape;

public final class AnimationStateListener extends AnimatorListenerAdapter {
    // Selects which of the merged listeners this instance performs.
    public final int type;
    public final int index;
    public final Object owner;
    public final Object payload;

    /**
     * Type 0: owner is the holder whose indicator moves, index is the target position, and payload
     * is an action run after the animation ends, which may be null.
     */
    public AnimationStateListener(ConstraintHolder constraintHolder, int i, kotlin.jvm.functions.Function0 action) {
        this.type = 0;
        this.owner = constraintHolder;
        this.index = i;
        this.payload = action;
    }

    /**
     * Type 1: the BooleanRef is shared with whoever started the animation and flips to true on
     * cancel; index is the item the shape settles on.
     */
    public AnimationStateListener(kotlin.jvm.internal.Ref.BooleanRef cancelled, MenuItem2 menuItem2, int i) {
        this.type = 1;
        this.owner = cancelled;
        this.payload = menuItem2;
        this.index = i;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.type) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animation");
                super.onAnimationCancel(animator);
                ConstraintHolder constraintHolder = (ConstraintHolder) this.owner;
                // When the animation is stopped early, the animating offset is pinned to the
                // holder's current indicator offset.
                constraintHolder.animatingOffset = constraintHolder.indicatorOffset;
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animation");
                ((kotlin.jvm.internal.Ref.BooleanRef) this.owner).element = true;
                ((MenuItem2) this.payload).animator = null;
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.type) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animation");
                ConstraintHolder constraintHolder = (ConstraintHolder) this.owner;
                constraintHolder.selectedIndex = this.index;
                // Clearing the animating offset after committing selectedIndex marks the holder as
                // settled, and the action runs last so it sees the final index.
                constraintHolder.animatingOffset = null;
                kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) this.payload;
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            default:
                MenuItem2 menuItem2 = (MenuItem2) this.payload;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animation");
                // Only apply the final state when the animation was not cancelled.
                if (!((kotlin.jvm.internal.Ref.BooleanRef) this.owner).element) {
                    int i = this.index;
                    menuItem2.currentIndex = i;
                    PopupShape popupShape = menuItem2.shape;
                    // Applies the shape at full progress (1.0) for the target index, then resets
                    // both scales to 1 so no partial scale from the animation remains.
                    menuItem2.updateShape(popupShape, i, 1.0f);
                    popupShape.scaleX = 1.0f;
                    popupShape.scaleY = 1.0f;
                    MenuItem2.resetItems(menuItem2.items);
                    menuItem2.selectItem(i);
                    // Dropping the animator reference and invalidating makes the view redraw in
                    // its settled state.
                    menuItem2.animator = null;
                    menuItem2.view.invalidate();
                    return;
                }
                return;
        }
    }
}
