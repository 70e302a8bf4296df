package interpolator;

import android.view.animation.Interpolator;

/**
 * Ease-out curve: starts fast and slows down towards the end; a larger factor eases more
 * (1 - (1 - t)^(2 * factor)).
 */
public final class EaseInterpolator implements Interpolator {
    public final float factor;

    public EaseInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        if (this.factor == 1.0f) {
            return 1.0f - (1.0f - input) * (1.0f - input);
        }
        return (float) (1.0 - Math.pow(1.0 - input, 2.0 * this.factor));
    }
}
