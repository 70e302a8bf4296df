package app.ui3;

/** The primary button look under another name (see BackgroundColor). */
public final class ButtonStyle {
    public static final BackgroundColor INSTANCE = PrimaryBackgroundColor.INSTANCE;
    public static final BackgroundColor PRIMARY = PrimaryBackgroundColor.INSTANCE;

    private ButtonStyle() {
    }
}
