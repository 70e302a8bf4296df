package v5;

import app.core2.ActionConfig;

/**
 * How much a cell rounds its top corners: not at all, the usual card radius, or as the first cell
 * of a group. The radius is in dp.
 */
public enum Size2 {
    ZERO(0.0f),
    NORMAL(ActionConfig.CORNER_RADIUS),
    FIRST_ITEM(ActionConfig.CORNER_RADIUS);

    public final float radius;

    Size2(float radius) {
        this.radius = radius;
    }
}
