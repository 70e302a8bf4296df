package colors;

import androidx.core.graphics.ColorUtils;

/**
 * Colour helpers: blending two ARGB colours, replacing the alpha, and HSL conversion.
 */
public final class ColorBlendUtils {

    private ColorBlendUtils() {
    }

    /**
     * Blends from start (ratio 0) to end (ratio 1), channel by channel including alpha.
     */
    public static int blend(float ratio, int start, int end) {
        return ColorUtils.blendARGB(start, end, ratio);
    }

    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, Math.max(0, Math.min(255, alpha)));
    }

    public static void colorToHsl(int color, float[] hsl) {
        ColorUtils.colorToHSL(color, hsl);
    }

    public static int hslToColor(float[] hsl) {
        return ColorUtils.HSLToColor(hsl);
    }
}
