package app.indicator;

/**
 * Look of a chart indicator (check pill or chart line); IndicatorDefaults.defaultStyle() gives
 * the one used until a screen sets its own.
 */
public final class IndicatorStyle {
}
