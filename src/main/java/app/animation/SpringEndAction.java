package app.animation;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;

import app.valtetec.ui.NoSubwalletsView;

/**
 * Puts a view into its end state when its spring animation ends. Kind 1 is the grown
 * NoSubwalletsView, whose label is then fully shown; other kinds lay the view out again.
 */
public final class SpringEndAction implements DynamicAnimation.OnAnimationEndListener {
    public final View target;
    public final int kind;

    public SpringEndAction(View target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        switch (this.kind) {
            case 1: {
                NoSubwalletsView view = (NoSubwalletsView) this.target;
                // A cancelled spring leaves the view where it stopped.
                if (!canceled) {
                    view.label.setAlpha(1.0f);
                }
                view.requestLayout();
                return;
            }
            default:
                this.target.requestLayout();
                return;
        }
    }
}
