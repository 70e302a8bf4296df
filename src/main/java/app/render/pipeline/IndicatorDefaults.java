/*
 * Keeps one IndicatorStyle, built when the class loads, and returns that same instance on every
 * call.
 */
package app.render.pipeline;

import app.indicator.IndicatorStyle;

/** Shared default look of chart indicators. */
public final class IndicatorDefaults {
    private static final IndicatorStyle DEFAULT = new IndicatorStyle();

    private IndicatorDefaults() {
    }

    public static IndicatorStyle defaultStyle() {
        return DEFAULT;
    }
}
