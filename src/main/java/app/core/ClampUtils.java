package app.core;

/** Clamping of a value into [min, max]. */
public final class ClampUtils {

    private ClampUtils() {
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
