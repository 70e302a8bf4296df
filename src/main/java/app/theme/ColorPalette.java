package app.theme;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import theme.ColorRole;

/**
 * The entries of ColorRole in declaration order, kept once as an unmodifiable list for code that
 * walks the whole palette.
 */
public final class ColorPalette {
    public static final List<ColorRole> ENTRIES = Collections.unmodifiableList(Arrays.asList(ColorRole.values()));

    private ColorPalette() {
    }
}
