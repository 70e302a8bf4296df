package app.widget.style;

/**
 * Colour style of a home-screen widget: VIVID (ordinal 0, "Vivid") or NEUTRAL (ordinal 1,
 * "Neutral").
 */
public enum ThemeStyle {
    VIVID,
    NEUTRAL
}
