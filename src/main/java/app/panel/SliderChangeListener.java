/*
 * Converts each frame of a dynamic animation into a progress value and passes it, along with the
 * raw value and the first flag, to the header's updateProgress.
 */
package app.panel;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class SliderChangeListener implements DynamicAnimation.OnAnimationUpdateListener {

    public final float startValue;

    public final float endValue;

    public final PriceChartHeader host;

    /**
     * Passed through unchanged on every update.
     */
    public final boolean first;

    public SliderChangeListener(float startValue, float endValue, PriceChartHeader attributeValue, boolean first) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.host = attributeValue;
        this.first = first;
    }

    @Override
    public final void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
        float start = this.startValue;
        float range = this.endValue - start;
        // If start equals end, range is 0 and this division gives NaN or infinity.
        float fraction = (value - start) / range;
        // Progress runs backwards when the range is not increasing
        float progress = range > 0.0f ? fraction : 1 - fraction;
        PriceChartHeader attributeValue = this.host;
        boolean first = this.first;
        attributeValue.updateProgress(progress, value, first);
    }
}
