package listeners;

import android.view.View;
import android.view.ViewGroup;

import androidx.dynamicanimation.animation.DynamicAnimation;

/**
 * Sets a view's layout height to the value of a spring running from 0 to targetHeight. The kind
 * only tells which call site made it.
 */
public final class HeightUpdateListener implements DynamicAnimation.OnAnimationUpdateListener {
    public final View view;
    public final float targetHeight;
    public final int kind;

    public HeightUpdateListener(View view, float targetHeight, int kind) {
        this.view = view;
        this.targetHeight = targetHeight;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
        ViewGroup.LayoutParams params = this.view.getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = Math.max(0, Math.round(value));
        this.view.setLayoutParams(params);
    }
}
