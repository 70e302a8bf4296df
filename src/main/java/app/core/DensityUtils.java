/*
 * Turns dp and sp lengths into pixels by multiplying by DisplayConfig.density, so every result
 * depends on that field being set first. Each overload ends in one of the two dp methods or in sp.
 * Int inputs round once. Float inputs keep their fraction unless the method returns an int, in
 * which case Math.round is applied.
 */
package app.core;

import app.display.DisplayConfig;

/**
 * Converts dp (and sp) values to pixels with the density that DisplayConfig.initialize stores.
 * Int values round to whole pixels, float values keep their fraction; the names are the ones the
 * callers use.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * Math.round rounds half up: with density 1.5, dp(3) is 4.5 and gives 5; with density 2.625,
     * dp(10) is 26.25 and gives 26.
     */
    public static int dp(int value) {
        return Math.round(value * DisplayConfig.density);
    }

    /**
     * No rounding here: with density 2.625, dp(10f) gives 26.25.
     */
    public static float dp(float value) {
        return value * DisplayConfig.density;
    }

    public static int dpToPx(int value) {
        return dp(value);
    }

    public static float dpToPx(float value) {
        return dp(value);
    }

    public static int toPx(int value) {
        return dp(value);
    }

    public static float toPx(float value) {
        return dp(value);
    }

    public static int dimen(int value) {
        return dp(value);
    }

    public static float dimen(float value) {
        return dp(value);
    }

    public static int toPixels(int value) {
        return dp(value);
    }

    public static float toPixels(float value) {
        return dp(value);
    }

    public static float dpFloat(float value) {
        return dp(value);
    }

    public static float dpF(float value) {
        return dp(value);
    }

    public static float dpToPxFloat(float value) {
        return dp(value);
    }

    public static float dpToPxF(float value) {
        return dp(value);
    }

    public static float toPxFloat(float value) {
        return dp(value);
    }

    public static float toPxF(float value) {
        return dp(value);
    }

    public static int dpInt(int value) {
        return dp(value);
    }

    /**
     * Rounds the scaled float: with density 1.5, dpInt(2.5f) is 3.75 and gives 4.
     */
    public static int dpInt(float value) {
        return Math.round(dp(value));
    }

    public static int dpToPxInt(int value) {
        return dp(value);
    }

    public static int dpToPxInt(float value) {
        return Math.round(dp(value));
    }

    public static int toPxInt(int value) {
        return dp(value);
    }

    public static int toPxInt(float value) {
        return Math.round(dp(value));
    }

    public static int px(int value) {
        return dp(value);
    }

    public static int px(float value) {
        return Math.round(dp(value));
    }

    /** Scaled pixels: the system font scale on top of the density. */
    public static float sp(float value) {
        // Without a stored application context the font scale counts as 1, so sp then equals the
        // float dp.
        float fontScale = DisplayConfig.applicationContext != null
                ? DisplayConfig.applicationContext.getResources().getConfiguration().fontScale : 1.0f;
        // With density 2 and font scale 1.3, sp(14) gives 36.4.
        return value * DisplayConfig.density * fontScale;
    }

    public static float spToPx(float value) {
        return sp(value);
    }
}
