/*
 * Animator listener that uses type to pick an action when an animation ends: removing the splash
 * screen, transition bookkeeping, hiding a view, committing chart values and labels, swapping an
 * arrow icon with a fade, forwarding to a ViewPropertyAnimatorListener, or finishing a window
 * insets animation. The expected classes of target and extra depend on type, and a mismatch throws
 * ClassCastException when the callback runs. Types 1 and 7 also act on start, and only type 7 acts
 * on cancel.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.torrerel.air.airasframework.MainWindow;



import app.ui3.AnimatedView;

import androidx.transition.TransitionInternals;

import app.indicator.AttributeValue;
import app.indicator.ChartLine;
import app.indicator.ChartSettings;
import app.indicator.CollectionFragment;

import app.ui.animation.ArrowView;



import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.InsetsAnimationInternals;
import androidx.core.view.WindowInsetsAnimationCompat;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.widget.AppCompatImageView;

public final class AnimationCallbackAdapter extends AnimatorListenerAdapter {
    public final int type;
    public final Object target;
    public final Object extra;

    public AnimationCallbackAdapter(int type, Object target, Object extra) {
        super();
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Works like the three-argument constructor but takes extra before target; the boolean only
     * tells the two signatures apart and is ignored.
     */
    public AnimationCallbackAdapter(int type, Object extra, Object target, boolean dummy) {
        super();
        this.type = type;
        this.extra = extra;
        this.target = target;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        switch (type) {
            case 7:
                ((ViewPropertyAnimatorListener) extra).onAnimationCancel((View) target);
                break;
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (type) {
            case 7:
                ((ViewPropertyAnimatorListener) extra).onAnimationEnd((View) target);
                break;

            // Type 0 ends the splash exit: the provider's view is removed and showSplash is
            // cleared, and SplashAnimationStarter.shouldKeepOnScreen returns that flag.
            case 0:
                {
                    ((androidx.core.splashscreen.SplashScreenViewProvider) extra).remove();
                    MainWindow activity = (MainWindow) target;
                    Log.i("MTWAirApplication", "Splash animation ended");
                    activity.showSplash = false;
                    return;
                }

            // Pairs with onAnimationStart: the animator added to the transition's current
            // animators at start is removed here, and it is also removed from the ArrayMap passed
            // as extra.
            case 1:
                {
                    ((androidx.collection.ArrayMap) extra).remove(animator);
                    TransitionInternals.currentAnimators((androidx.transition.Transition) target).remove(animator);
                    break;
                }

            case 2:
                {
                    Intrinsics.checkNotNullParameter(animator, "animation");
                    View view = (AnimatedView) extra;
                    // 8 is View.GONE; height -2 is WRAP_CONTENT, and the top margin is reset to 0
                    // before the params are applied again.
                    view.setVisibility(8);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) target;
                    params.height = -2;
                    params.topMargin = 0;
                    view.setLayoutParams(params);
                    return;
                }

            case 3:
                {
                    Intrinsics.checkNotNullParameter(animator, "animation");
                    ChartSettings chart = (ChartSettings) extra;
                    int size = chart.getLines().size();
                    // target needs at least as many floats as there are lines, one per line: with
                    // two lines and {0.5, 1.0}, the lines get animatedValue 0.5 and 1.0. Each
                    // line's cached points and path are also set to null.
                    for (int index = 0; index < size; index++) {
                        ((ChartLine) chart.getLines().get(index)).animatedValue = ((float[]) target)[index];
                        ((ChartLine) chart.getLines().get(index)).cachedPoints = null;
                        ((ChartLine) chart.getLines().get(index)).cachedPath = null;
                    }
                    chart.setInvalidatePickerChart(true);
                    chart.invalidate();
                    return;
                }

            case 4:
                {
                    Intrinsics.checkNotNullParameter(animator, "animation");
                    ChartSettings chart = (ChartSettings) extra;
                    // The list is replaced by the single target entry, so exactly one horizontal
                    // line remains.
                    chart.getHorizontalLines().clear();
                    chart.getHorizontalLines().add((CollectionFragment) target);
                    return;
                }

            case 5:
                {
                    Intrinsics.checkNotNullParameter(animator, "animation");
                    ChartSettings chart = (ChartSettings) extra;
                    // The same replacement for the bottom date labels, leaving only the target
                    // entry.
                    chart.getBottomSignatureDate().clear();
                    chart.getBottomSignatureDate().add((AttributeValue) target);
                    return;
                }

            case 6:
                {
                    Intrinsics.checkNotNullParameter(animator, "animation");
                    ArrowView arrow = (ArrowView) extra;
                    // The new drawable is set, and the trailing image then fades from alpha 0 to
                    // the arrow's visibility value, or to 0 when that value is null.
                    arrow.getTrailingImageView$UIComponents_release().setImageDrawable((Drawable) target);
                    AppCompatImageView trailing = arrow.getTrailingImageView$UIComponents_release();
                    Float arrowVisibility = arrow.getArrowVisibility();
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(trailing, "alpha",
                            new float[] { 0.0F, arrowVisibility != null ? arrowVisibility.floatValue() : 0.0F });
                    alphaAnimator.setDuration(125L);
                    alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                    alphaAnimator.start();
                    // The animator is stored on the arrow, replacing any reference it held before.
                    arrow.arrowAnimator = alphaAnimator;
                    return;
                }

            default:
                {
                    WindowInsetsAnimationCompat holder = (WindowInsetsAnimationCompat) extra;
                    // Every other type finishes an insets animation: the fraction is set to 1.0,
                    // then the end callback is dispatched to the target view.
                    holder.setFraction(1.0F);
                    InsetsAnimationInternals.dispatchOnEnd((View) target, holder);
                    break;
                }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (type) {
            // Type 1 adds the animator so that the matching end callback can remove it.
            case 1:
                TransitionInternals.currentAnimators((androidx.transition.Transition) target).add(animator);
                break;
            case 7:
                ((ViewPropertyAnimatorListener) extra).onAnimationStart((View) target);
                break;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }
}
