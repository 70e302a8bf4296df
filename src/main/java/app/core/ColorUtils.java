package app.core;

import theme.ColorRole;
import theme.ThemeColors;

/** Colour arithmetic on ARGB ints. */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** The colour with its alpha replaced by alpha (0..255); the RGB part is kept. */
    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | ((alpha & 0xFF) << 24);
    }

    public static int colorWithAlpha(int color, int alpha) {
        return withAlpha(color, alpha);
    }

    /** The role's colour in the current theme. */
    public static int resolve(ColorRole role) {
        return ThemeColors.get(role);
    }
}
