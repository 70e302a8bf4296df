/*
 * Runs a follow-up step when a DynamicAnimation ends, chosen by kind. Kind 0 scrolls a
 * RecyclerView to position value; any other kind acts on a BottomSheetBehavior.
 */
package animators;

import androidx.recyclerview.widget.RecyclerView;

import app.torrerel.air.uicomponents.widgets.material.bottomSheetBehavior.BottomSheetBehavior;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class DelayedActionListener implements DynamicAnimation.OnAnimationEndListener {

    public final int kind;
    public final Object target;
    public final int value;

    public DelayedActionListener(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean cancelled, float value, float lastFrameValue) {
        if (kind != 0) {
            BottomSheetBehavior behavior = (BottomSheetBehavior) target;
            // U is reset whether or not the animation was cancelled; G runs only on a normal end.
            behavior.U = null;
            if (!cancelled) {
                behavior.G(this.value);
                return;
            }
            return;
        }
        RecyclerView recyclerView = (RecyclerView) target;
        // A cancelled animation leaves the scroll position as it is.
        if (!cancelled) {
            recyclerView.scrollToPosition(this.value);
        }
    }
}
