package utils;

/** Number helpers. */
public final class NumberUtils {

    private NumberUtils() {
    }

    /** The value kept within min..max. */
    public static float clamp(float value, float min, float max) {
        return value < min ? min : (value > max ? max : value);
    }
}
