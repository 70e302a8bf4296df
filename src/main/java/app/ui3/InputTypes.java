package app.ui3;

/** The look an input's action button returns to once its input is cleared (see BackgroundColor). */
public final class InputTypes {
    public static final BackgroundColor TEXT = BackgroundColor.DEFAULT;

    private InputTypes() {
    }
}
