package app.core2;

import java.util.List;

import theme.ThemeColors;

/** The start and end colours of an account's avatar gradient. */
public final class GradientColors {

    private GradientColors() {
    }

    /** The gradient at the account's colour index, wrapping around; no index gives the first one. */
    public static int[] forIndex(Integer index) {
        List<int[]> palette = ThemeColors.PALETTE;
        int i = index == null ? 0 : Math.floorMod(index, palette.size());
        return palette.get(i);
    }
}
