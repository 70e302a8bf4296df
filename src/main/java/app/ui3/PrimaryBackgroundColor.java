package app.ui3;

/** The primary button look: accent fill, white text. */
public final class PrimaryBackgroundColor extends BackgroundColor {
    public static final PrimaryBackgroundColor INSTANCE = new PrimaryBackgroundColor();
    public static final PrimaryBackgroundColor PRIMARY = INSTANCE;

    private PrimaryBackgroundColor() {
    }

    @Override
    public String toString() {
        return "Primary";
    }
}
