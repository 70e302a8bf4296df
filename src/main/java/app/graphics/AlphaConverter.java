package app.graphics;

/**
 * Keeps paint alpha values inside the 0..255 range that a colour's top byte can hold.
 */
public final class AlphaConverter {
    private AlphaConverter() {
    }

    public static int clamp(int alpha) {
        return Math.max(0, Math.min(255, alpha));
    }
}
