package app.wallet.ui2;

/** The app's own text scale (the system font scale is pinned to 1). */
public final class FontScale {
    /** The factor every text size is multiplied by; 1 is the normal size. */
    public static float factor = 1.0f;

    private FontScale() {
    }

    /** A text size in sp, scaled by the app's text scale. */
    public static float adjust(float sp) {
        return sp * factor;
    }
}
