package app.indicator;

/**
 * Look of a chart indicator (check pill or chart line); IndicatorDefaults.defaultStyle() gives
 * the one used until a screen sets its own.
 */
public final class IndicatorStyle {
    /** Colour of the texts drawn in this look (legend titles and values); set from the theme. */
    public int textColor;
}
