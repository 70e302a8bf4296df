/*
 * Holds shared easing curves as static fields. Several names point to the same instance, so an
 * animation that reads any of the aliases gets the one object created here.
 */
package interpolation;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

/**
 * Shared easing curves for the app's animations.
 */
public final class Interpolators {
    public static final LinearInterpolator LINEAR = new LinearInterpolator();
    /**
     * Uses the default factor, 1 - (1 - t)^2: at t = 0.5 the value is 0.75.
     */
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();
    public static final DecelerateInterpolator DECELERATE = DECELERATE_INTERPOLATOR;
    public static final DecelerateInterpolator decelerate = DECELERATE_INTERPOLATOR;
    /**
     * Eases at both ends; at t = 0.5 it gives 0.5.
     */
    public static final AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    public static final AccelerateDecelerateInterpolator accelerateDecelerate = ACCELERATE_DECELERATE_INTERPOLATOR;
    // Material standard easing.
    public static final Interpolator standard = new PathInterpolator(0.2f, 0.0f, 0.0f, 1.0f);
    public static final Interpolator STANDARD = standard;
    public static final Interpolator defaultInterpolator = standard;
    public static final Interpolator DEFAULT = standard;
    public static final Interpolator pathInterpolator = standard;
    // Material emphasized decelerate easing.
    public static final Interpolator emphasized = new PathInterpolator(0.05f, 0.7f, 0.1f, 1.0f);
    /**
     * Uses the same control points as the CSS ease-out curve.
     */
    public static final Interpolator easeOut = new PathInterpolator(0.0f, 0.0f, 0.58f, 1.0f);
    // Screen push and pop curves.
    public static final Interpolator present = new PathInterpolator(0.1f, 0.7f, 0.1f, 1.0f);
    /**
     * With control points (0.3, 0) and (0.8, 0.15), the curve starts slowly and speeds up towards
     * the end.
     */
    public static final Interpolator dismiss = new PathInterpolator(0.3f, 0.0f, 0.8f, 0.15f);

    /**
     * Only the static fields are used; the class is never instantiated.
     */
    private Interpolators() {
    }
}
