package app.core;

/** dp conversions (through DensityUtils) and the screen-edge paddings, in dp. */
public final class Dimens {

    public static final int horizontalPadding = 16;
    public static final int horizontalMargin = 16;
    public static final int screenPadding = 16;
    /** How far, in dp, a bottom overlay reaches above the top of the button it sits behind. */
    public static final float overlapOffset = 16.0f;

    private Dimens() {
    }

    public static int dp(int value) {
        return DensityUtils.dp(value);
    }

    public static float dp(float value) {
        return DensityUtils.dp(value);
    }

    public static float dpFloat(float value) {
        return DensityUtils.dp(value);
    }

    public static float dpf(float value) {
        return DensityUtils.dp(value);
    }

    public static float dpF(float value) {
        return DensityUtils.dp(value);
    }

    public static int dpInt(int value) {
        return DensityUtils.dp(value);
    }

    public static int dpToPx(int value) {
        return DensityUtils.dp(value);
    }

    public static int toPx(int value) {
        return DensityUtils.dp(value);
    }

    public static float dpToPx(float value) {
        return DensityUtils.dp(value);
    }

    public static int dpToPxInt(int value) {
        return DensityUtils.dp(value);
    }
}
