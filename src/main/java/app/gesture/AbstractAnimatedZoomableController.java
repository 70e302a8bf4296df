/*
 * Animates the zoom transform to a target scale. animateTo builds the target matrix and limits its
 * translation, then blends all nine matrix values from the current transform to the target over
 * 300 ms, telling the listener on each frame.
 */
package app.gesture;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;

/**
 * ZoomableController that can animate to a scale, for double-tap zoom.
 */
public class AbstractAnimatedZoomableController extends ZoomableController {
    public static final long ANIMATION_DURATION = 300L;
    public ValueAnimator animator;

    /**
     * Zooms to newScale so that contentPoint (image coordinates) ends up under viewPoint.
     */
    public final void animateTo(float newScale, PointF contentPoint, PointF viewPoint) {
        Matrix target = new Matrix();
        target.setScale(newScale, newScale);
        // The translation makes contentPoint land on viewPoint: with content (100, 50), scale 2
        // and view (150, 100), the offset is (-50, 0), and 2 × 100 − 50 = 150.
        target.postTranslate(viewPoint.x - contentPoint.x * newScale, viewPoint.y - contentPoint.y * newScale);
        limitTranslation(target);
        final float[] from = new float[9];
        final float[] to = new float[9];
        this.transform.getValues(from);
        target.getValues(to);
        // A still-running animation would keep overwriting transform with its own blend.
        cancelAnimation();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.setDuration(ANIMATION_DURATION);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            float[] current = new float[9];
            for (int i = 0; i < 9; i++) {
                // The fraction is decelerated, so most of the change happens early.
                current[i] = from[i] + (to[i] - from[i]) * fraction;
            }
            this.transform.setValues(current);
            onTransformChanged();
        });
        this.animator = valueAnimator;
        valueAnimator.start();
    }

    public final void cancelAnimation() {
        ValueAnimator running = this.animator;
        this.animator = null;
        if (running != null) {
            running.cancel();
        }
    }

    @Override
    public void reset() {
        // Cancelled first, so a later animation frame cannot overwrite the identity matrix.
        cancelAnimation();
        super.reset();
    }
}
