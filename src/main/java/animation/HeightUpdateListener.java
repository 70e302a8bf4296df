package animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sets a view's layout height to the animator's int value on every frame. The kind only tells
 * which call site made it.
 */
public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final View view;

    public HeightUpdateListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ViewGroup.LayoutParams params = this.view.getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = (Integer) animation.getAnimatedValue();
        // Assigning the params back makes the view request a layout.
        this.view.setLayoutParams(params);
    }
}
