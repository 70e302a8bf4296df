package theme;

import android.content.res.ColorStateList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The colours of the current theme, one per ColorRole, in ordinal order. The list fields are the
 * same live list under the names the callers read it by; setDark refills it.
 */
public final class ThemeColors {

    private static boolean dark;

    public static final List<Integer> colors = new ArrayList<>();
    public static final List<Integer> palette = colors;
    public static final List<Integer> palettes = colors;
    public static final List<Integer> themes = colors;
    public static final List<Integer> all = colors;
    public static final List<Integer> entries = colors;
    public static final List<Integer> values = colors;
    public static final List<Integer> COLORS = colors;

    /** Start and end colours of the account avatar gradients. */
    public static final List<int[]> PALETTE = Arrays.asList(
            new int[]{0xFFFF885E, 0xFFFF516A},
            new int[]{0xFFFFCD6A, 0xFFFFA85C},
            new int[]{0xFF82B1FF, 0xFF665FFF},
            new int[]{0xFFA0DE7E, 0xFF54CB68},
            new int[]{0xFF53EDD6, 0xFF28C9B7},
            new int[]{0xFF72D5FD, 0xFF2A9EF1},
            new int[]{0xFFE0A2F3, 0xFFD669ED});

    public static final ColorRole SecondaryBackground = ColorRole.SecondaryBackground;

    static {
        fill();
    }

    private ThemeColors() {
    }

    private static void fill() {
        colors.clear();
        for (ColorRole role : ColorRole.values()) {
            colors.add(role.color(dark));
        }
    }

    public static boolean isDark() {
        return dark;
    }

    /** Switches between the light and the dark palette. */
    public static void setDark(boolean isDark) {
        if (dark != isDark) {
            dark = isDark;
            fill();
        }
    }

    public static int get(ColorRole role) {
        return colors.get(role.ordinal());
    }

    public static int resolve(ColorRole role) {
        return get(role);
    }

    public static int color(ColorRole role) {
        return get(role);
    }

    public static int getColor(ColorRole role) {
        return get(role);
    }

    public static int colorOf(ColorRole role) {
        return get(role);
    }

    public static int colorFor(ColorRole role) {
        return get(role);
    }

    public static ColorStateList tintList(ColorRole role) {
        return ColorStateList.valueOf(get(role));
    }
}
