/*
 * Collects property animations for one view as PropertyValuesHolders, plus its own timing
 * overrides. It is filled inside the callback passed to AnimatorBuilder.addViewProperties, which
 * then merges all holders into a single ObjectAnimator. Each setter appends a holder, so setting
 * the same property twice adds two holders for it. Timing starts empty, so unset values come from
 * the enclosing builder.
 */
package animators;

import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class ViewAnimatorBuilder {

    public AnimatorConfiguration config;
    public final ArrayList holders;
    public final View view;

    public ViewAnimatorBuilder(View view, AnimatorConfiguration animatorConfiguration) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        AnimatorConfiguration animatorConfiguration2;
        animatorConfiguration2 = new AnimatorConfiguration(null, null, null);
        this.config = animatorConfiguration2;
        this.holders = new ArrayList();
    }

    public final void setAlpha(float... fArr) {
        // Values are copied and act as keyframes: setAlpha(0f, 1f) fades in, and a single value
        // animates from the property's current value to that value.
        PropertyValuesHolder ofFloat = PropertyValuesHolder.ofFloat(View.ALPHA, Arrays.copyOf(fArr, fArr.length));
        Intrinsics.checkNotNullExpressionValue(ofFloat, "ofFloat(...)");
        this.holders.add(ofFloat);
    }

    public final void setDuration(long duration) {
        // Mask 6 replaces only the duration, keeping the delay and the interpolator.
        this.config = AnimatorConfiguration.copyWith(this.config, duration, null, null, 6);
    }

    public final void setInterpolator(PathInterpolator interpolator) {
        Intrinsics.checkNotNullParameter(interpolator, "interpolator");
        // Mask 3 replaces only the interpolator, keeping the duration and the delay.
        this.config = AnimatorConfiguration.copyWith(this.config, null, null, interpolator, 3);
    }

    public final void setScaleX(float... fArr) {
        PropertyValuesHolder ofFloat = PropertyValuesHolder.ofFloat(View.SCALE_X, Arrays.copyOf(fArr, fArr.length));
        Intrinsics.checkNotNullExpressionValue(ofFloat, "ofFloat(...)");
        this.holders.add(ofFloat);
    }

    public final void setScaleY(float... fArr) {
        PropertyValuesHolder ofFloat = PropertyValuesHolder.ofFloat(View.SCALE_Y, Arrays.copyOf(fArr, fArr.length));
        Intrinsics.checkNotNullExpressionValue(ofFloat, "ofFloat(...)");
        this.holders.add(ofFloat);
    }

    public final void setTranslationX(float... fArr) {
        PropertyValuesHolder ofFloat = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, Arrays.copyOf(fArr, fArr.length));
        Intrinsics.checkNotNullExpressionValue(ofFloat, "ofFloat(...)");
        this.holders.add(ofFloat);
    }

    public final void setTranslationY(float... fArr) {
        PropertyValuesHolder ofFloat = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, Arrays.copyOf(fArr, fArr.length));
        Intrinsics.checkNotNullExpressionValue(ofFloat, "ofFloat(...)");
        this.holders.add(ofFloat);
    }
}
