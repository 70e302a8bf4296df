/*
 * Exposes one float property of a view or drawable to DynamicAnimation, picking the target by
 * kind. Kinds 0 and 1 read and drive a RecyclerView's horizontal scroll offset. Kind 2 drives the
 * fill fraction of an IndicatorDrawable on a 0 to 10000 scale. Any other kind drives the displayed
 * width increase of a MaterialButton. For kind 2, setting a value also moves the drawable's level
 * toward 0 or 1 through a lazily created animator.
 */
package animators;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonInternals;
import com.tonorganizationae.wallet.R;

import drawables.IndicatorDrawable;

import androidx.dynamicanimation.animation.FloatPropertyCompat;
import com.google.android.material.motion.MotionUtils;

import interpolation.Interpolators;

import kotlin.jvm.internal.Intrinsics;

public final class PropertyAccessor extends FloatPropertyCompat {

    public final int kind;

    public PropertyAccessor(int i) {
        // The name is picked inline because the super call must come first: kinds 0 and 1 get
        // horizontalScrollOffset, kind 2 gets indicatorLevel, and kind 3 and above get
        // widthIncrease.
        super(i == 2 ? "indicatorLevel" : i < 2 ? "horizontalScrollOffset" : "widthIncrease");
        this.kind = i;
    }

    @Override
    public final float getValue(Object obj) {
        switch (this.kind) {
            case 0:
                RecyclerView recyclerView = (RecyclerView) obj;
                Intrinsics.checkNotNullParameter(recyclerView, "view");
                return (float) recyclerView.computeHorizontalScrollOffset();
            case 1:
                RecyclerView recyclerView2 = (RecyclerView) obj;
                Intrinsics.checkNotNullParameter(recyclerView2, "view");
                return (float) recyclerView2.computeHorizontalScrollOffset();
            case 2:
                // Scaled by 10000, so a fraction of 0.25 reads as 2500.
                return ((IndicatorDrawable) obj).state.fraction * 10000.0f;
            default:
                return MaterialButtonInternals.getDisplayedWidthIncrease((MaterialButton) obj);
        }
    }

    @Override
    public final void setValue(Object obj, float f) {
        switch (this.kind) {
            case 0:
                RecyclerView recyclerView = (RecyclerView) obj;
                Intrinsics.checkNotNullParameter(recyclerView, "view");
                // Scrolls by the difference from the current offset, truncated toward zero: target
                // 250.7 with offset 100 scrolls by 150.
                recyclerView.scrollBy((int) (f - ((float) recyclerView.computeHorizontalScrollOffset())), 0);
                return;
            case 1:
                RecyclerView recyclerView2 = (RecyclerView) obj;
                Intrinsics.checkNotNullParameter(recyclerView2, "view");
                recyclerView2.scrollBy((int) (f - ((float) recyclerView2.computeHorizontalScrollOffset())), 0);
                return;
            case 2:
                IndicatorDrawable drawable = (IndicatorDrawable) obj;
                drawable.state.fraction = f / 10000.0f;
                drawable.invalidateSelf();
                // Taken before f is reused below to hold the target level.
                int i = (int) f;
                // The level logic runs only while animators are enabled; otherwise only the
                // fraction is updated.
                if (drawable.animatorSettings.areAnimatorsEnabled(true)) {
                    Context context = drawable.context;
                    // Created once per drawable: a 500 ms run from 0 to 1 with the theme's show
                    // and hide easings, falling back to linear.
                    if (drawable.levelAnimator == null) {
                        LinearInterpolator linearInterpolator = Interpolators.LINEAR;
                        drawable.showInterpolator = MotionUtils.resolveThemeInterpolator(context, R.attr.motionEasingStandardInterpolator, linearInterpolator);
                        drawable.hideInterpolator = MotionUtils.resolveThemeInterpolator(context, R.attr.motionEasingEmphasizedAccelerateInterpolator, linearInterpolator);
                        ValueAnimator valueAnimator = new ValueAnimator();
                        drawable.levelAnimator = valueAnimator;
                        valueAnimator.setDuration(500);
                        drawable.levelAnimator.setFloatValues(new float[]{0.0f, 1.0f});
                        drawable.levelAnimator.setInterpolator(null);
                        drawable.levelAnimator.addUpdateListener(new ViewAnimatorUpdater(5, drawable));
                    }
                    // The level target is 1 when the truncated value lies in 1000 through 9000,
                    // and 0 otherwise: 5000 gives 1, while 500 and 9500 give 0.
                    if (!((float) i < 1000.0f) && !((float) i > 9000.0f)) {
                        f = 1.0f;
                    } else {
                        f = 0.0f;
                    }
                    // A new target cancels any running level animation. The animator then plays
                    // forward toward 1 with the show easing, or in reverse toward 0 with the hide
                    // easing.
                    if (f != drawable.targetLevel) {
                        if (drawable.levelAnimator.isRunning()) {
                            drawable.levelAnimator.cancel();
                        }
                        drawable.targetLevel = f;
                        if (f == 1.0f) {
                            drawable.activeInterpolator = drawable.showInterpolator;
                            drawable.levelAnimator.start();
                            return;
                        }
                        drawable.activeInterpolator = drawable.hideInterpolator;
                        drawable.levelAnimator.reverse();
                    } else if (!drawable.levelAnimator.isRunning()) {
                        drawable.state.level = f;
                        drawable.invalidateSelf();
                    }
                }
                return;
            default:
                MaterialButtonInternals.setDisplayedWidthIncrease((MaterialButton) obj, f);
                return;
        }
    }
}
