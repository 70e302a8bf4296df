package app.ui3;

/** The look an action panel returns to once its address is cleared (see BackgroundColor). */
public final class PanelType {
    public static final BackgroundColor DEFAULT = BackgroundColor.DEFAULT;

    private PanelType() {
    }
}
