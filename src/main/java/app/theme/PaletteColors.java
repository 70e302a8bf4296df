package app.theme;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The accent colours a wallet can pick in the palette (PaletteView); a swatch's index in SWATCHES
 * is the accent id stored for it.
 */
public final class PaletteColors {
    public static final List<Integer> SWATCHES = Collections.unmodifiableList(Arrays.asList(
            0xFF0088CC,
            0xFF2A9EF1,
            0xFF665FFF,
            0xFFD669ED,
            0xFFFF516A,
            0xFFFF885E,
            0xFFFFA85C,
            0xFFFFCD6A,
            0xFF54CB68,
            0xFF28C9B7,
            0xFF8E8E93));

    private PaletteColors() {
    }
}
