package app.widget.style;

/**
 * How a home-screen widget is drawn: its colour style and, each optional, colours that replace
 * the style's own (ARGB; null keeps the style's colour).
 */
public final class StyleConfig {
    public final ThemeStyle style;
    public final Integer backgroundColor;
    public final Integer textColor;
    public final Integer secondaryTextColor;
    public final Integer accentColor;

    public StyleConfig(ThemeStyle style, Integer backgroundColor, Integer textColor, Integer secondaryTextColor, Integer accentColor) {
        this.style = style;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.secondaryTextColor = secondaryTextColor;
        this.accentColor = accentColor;
    }
}
