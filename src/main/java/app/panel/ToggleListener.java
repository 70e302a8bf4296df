/*
 * Reports the end of an expand or collapse spring to the header, along with the direction it was
 * built for.
 */
package app.panel;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class ToggleListener implements DynamicAnimation.OnAnimationEndListener {

    public final PriceChartHeader host;

    public final boolean expanded;

    public ToggleListener(PriceChartHeader attributeValue, boolean expanded) {
        this.host = attributeValue;
        this.expanded = expanded;
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        // This runs whether or not the animation was canceled, and the settle velocity is not
        // forwarded.
        this.host.finishExpandAnimation(this.expanded, value);
    }
}
