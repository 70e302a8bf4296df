package app.core2;

/** Rounding helpers with Kotlin's roundToInt semantics (half up, NaN throws). */
public final class MathUtils {

    private MathUtils() {
    }

    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    public static int roundToInt(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, Math.round(value)));
    }

    public static long roundToLong(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    public static int round(float value) {
        return roundToInt(value);
    }

    public static int roundFloatToInt(float value) {
        return roundToInt(value);
    }

    public static int toInt(float value) {
        return roundToInt(value);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /** A pixel offset: the value rounded to a whole pixel, kept as a float. */
    public static float toPixelOffset(float value) {
        return roundToInt(value);
    }

    /** The nearest index to a fractional position. */
    public static int toIndex(float value) {
        return roundToInt(value);
    }

    /** The number with at most one decimal, without a trailing ".0". */
    public static String formatNumber(float value) {
        float rounded = Math.round(value * 10.0f) / 10.0f;
        if (rounded == (long) rounded) {
            return String.valueOf((long) rounded);
        }
        return String.valueOf(rounded);
    }
}
