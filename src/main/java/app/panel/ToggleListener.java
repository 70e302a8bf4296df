package app.panel;

import m2.f_2;
import m2.h;

public final class ToggleListener implements f_2 {

    public final AttributeValue host;

    public final boolean expanded;

    public ToggleListener(AttributeValue attributeValue, boolean expanded) {
        this.host = attributeValue;
        this.expanded = expanded;
    }

    @Override
    public final void a(h animation, boolean canceled, float value, float velocity) {
        // Runs whether or not the animation was canceled, so the host always receives the last
        // value.
        AttributeValue.setExpandedState(this.host, this.expanded, value);
    }
}
