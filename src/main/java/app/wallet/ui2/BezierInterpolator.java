package app.wallet.ui2;

import android.view.animation.Interpolator;

/**
 * A cubic Bézier easing curve from (0, 0) to (1, 1) with control points (x1, y1) and (x2, y2), as
 * in CSS cubic-bezier(); the three-value form has y2 = 1.
 */
public final class BezierInterpolator implements Interpolator {
    public static final BezierInterpolator DEFAULT_INTERPOLATOR = new BezierInterpolator(0.25, 0.1, 0.25, 1.0);
    public static final BezierInterpolator EASE_OUT = new BezierInterpolator(0.0, 0.0, 0.58, 1.0);
    public static final BezierInterpolator EASE_BOTH = new BezierInterpolator(0.42, 0.0, 0.58, 1.0);
    /** Quick start, used when an item is picked up. */
    public static final BezierInterpolator LIFT = new BezierInterpolator(0.2, 0.0, 0.0, 1.0);
    /** Gentle landing, used when an item is dropped back in place. */
    public static final BezierInterpolator SETTLE = new BezierInterpolator(0.33, 0.0, 0.0, 1.0);

    public final double x1;
    public final double y1;
    public final double x2;
    public final double y2;

    public BezierInterpolator(double x1, double y1, double x2, double y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public BezierInterpolator(double x1, double y1, double x2) {
        this(x1, y1, x2, 1.0);
    }

    private static double curve(double t, double p1, double p2) {
        double u = 1.0 - t;
        return 3.0 * u * u * t * p1 + 3.0 * u * t * t * p2 + t * t * t;
    }

    private static double slope(double t, double p1, double p2) {
        double u = 1.0 - t;
        return 3.0 * u * u * p1 + 6.0 * u * t * (p2 - p1) + 3.0 * t * t * (1.0 - p2);
    }

    @Override
    public float getInterpolation(float input) {
        if (input <= 0f) return 0f;
        if (input >= 1f) return 1f;
        // Solve x(t) = input for t: Newton steps, then bisection if the slope is too flat.
        double t = input;
        for (int i = 0; i < 8; i++) {
            double error = curve(t, x1, x2) - input;
            if (Math.abs(error) < 1e-6) {
                return (float) curve(t, y1, y2);
            }
            double d = slope(t, x1, x2);
            if (Math.abs(d) < 1e-6) break;
            t -= error / d;
        }
        double lo = 0.0, hi = 1.0;
        t = input;
        for (int i = 0; i < 32; i++) {
            double x = curve(t, x1, x2);
            if (Math.abs(x - input) < 1e-6) break;
            if (x < input) lo = t; else hi = t;
            t = (lo + hi) / 2.0;
        }
        return (float) curve(t, y1, y2);
    }
}
