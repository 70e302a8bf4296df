package app.ui3;

/** The secondary button look under another name (see BackgroundColor). */
public final class ButtonType {
    public static final BackgroundColor INSTANCE = BackgroundColor.SECONDARY;

    private ButtonType() {
    }
}
