package app.ui.style;

/** Spacing of a list cell: the margin below its title. */
public final class CellStyle {
    public final float titleMargin;

    public CellStyle(float titleMargin) {
        this.titleMargin = titleMargin;
    }
}
