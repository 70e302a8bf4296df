/*
 * Both methods return MathUtils.roundToInt of the value; they differ only in name.
 */
package app.core2;

/** Rounding of pixel sizes. */
public final class ColorUtils2 {

    private ColorUtils2() {
    }

    public static int round(float value) {
        return MathUtils.roundToInt(value);
    }

    public static int roundToInt(float value) {
        return MathUtils.roundToInt(value);
    }
}
