package app.panel;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class ToggleListener implements DynamicAnimation.OnAnimationEndListener {

    public final AttributeValue host;

    public final boolean expanded;

    public ToggleListener(AttributeValue attributeValue, boolean expanded) {
        this.host = attributeValue;
        this.expanded = expanded;
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        // Runs whether or not the animation was canceled, so the host always receives the last
        // value.
        AttributeValue.setExpandedState(this.host, this.expanded, value);
    }
}
