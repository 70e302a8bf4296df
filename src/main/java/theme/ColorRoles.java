package theme;

/** Resolves a ColorRole to its colour in the current theme. */
public final class ColorRoles {

    private ColorRoles() {
    }

    public static int resolve(ColorRole role) {
        return ThemeColors.get(role);
    }
}
