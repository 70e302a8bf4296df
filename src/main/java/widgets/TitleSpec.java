package widgets;

import app.wallet.ui2.FontWeight;
import theme.ColorRole;

/** What a TitleView shows: the text, its colour, size and weight, and how it is laid out. */
public final class TitleSpec {
    public final String text;
    public final boolean multiline;
    public final boolean centered;
    public final ColorRole color;
    public final float size;
    public final FontWeight weight;

    public TitleSpec(String text, boolean multiline, boolean centered, ColorRole color, float size, FontWeight weight) {
        this.text = text;
        this.multiline = multiline;
        this.centered = centered;
        this.color = color;
        this.size = size;
        this.weight = weight;
    }
}
