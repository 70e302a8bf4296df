/*
 * Clamping helpers; when min exceeds max the result is min, e.g. clamp(1, 4, 2) gives 4.
 */
package app.core;

/** Float helpers. */
public final class FloatUtils {

    private FloatUtils() {
    }

    /**
     * A NaN value comes back as NaN.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clampFloat(float value, float min, float max) {
        return clamp(value, min, max);
    }
}
