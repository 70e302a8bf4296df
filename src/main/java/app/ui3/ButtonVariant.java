package app.ui3;

/** Other names for the button looks (see BackgroundColor). */
public final class ButtonVariant {
    public static final BackgroundColor Primary = PrimaryBackgroundColor.INSTANCE;
    public static final BackgroundColor PRIMARY = PrimaryBackgroundColor.INSTANCE;
    public static final BackgroundColor Secondary = BackgroundColor.SECONDARY;

    private ButtonVariant() {
    }
}
