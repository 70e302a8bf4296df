/*
 * Drives the splash screen. It keeps the splash visible while the activity's showSplash flag is
 * true, and on exit fades the splash view out while scaling it up fourfold over 350 ms. The end of
 * that animation is handled by AnimationCallbackAdapter type 0, which removes the view and clears
 * showSplash.
 */
package app.ui2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import app.torrerel.air.airasframework.MainWindow;

import androidx.core.splashscreen.SplashScreenViewProvider;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;

import androidx.core.splashscreen.SplashScreen;

public final class SplashAnimationStarter implements SplashScreen.KeepOnScreenCondition, SplashScreen.OnExitAnimationListener {
    public final MainWindow activity;

    public SplashAnimationStarter(MainWindow activity) {
        this.activity = activity;
    }

    @Override
    public void onSplashScreenExit(SplashScreenViewProvider item) {
        AnimatorSet set = new AnimatorSet();
        View group = item.getView();
        // A single-value ofFloat animates from the current value, so alpha goes to 0 and both
        // scales go to 4.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(group, View.ALPHA, new float[] { 0.0F });
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(group, View.SCALE_Y, new float[] { 4.0F });
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(group, View.SCALE_X, new float[] { 4.0F });
        set.setInterpolator(new FastOutLinearInInterpolator());
        set.setDuration(350L);
        set.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        set.addListener(new AnimationCallbackAdapter(0, activity, item));
        set.start();
    }

    @Override
    public boolean shouldKeepOnScreen() {
        return activity.showSplash;
    }
}
