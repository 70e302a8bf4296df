/*
 * Value type wrapping an optional color role, compared only by the role it holds.
 */
package app.ui3;

import theme.ColorRole;

public final class SecondaryBackgroundColor extends BackgroundColor {
    public final ColorRole backgroundBaseColor;

    public SecondaryBackgroundColor(ColorRole colorRole) {
        this.backgroundBaseColor = colorRole;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SecondaryBackgroundColor)) {
            return false;
        }
        SecondaryBackgroundColor secondaryBackgroundColor = (SecondaryBackgroundColor) other;
        // Roles are compared by identity with ==, so two instances holding the same role are
        // equal, and two holding null are equal too.
        return this.backgroundBaseColor == secondaryBackgroundColor.backgroundBaseColor;
    }

    @Override
    public final int hashCode() {
        ColorRole colorRole = this.backgroundBaseColor;
        // Null hashes to 0, which stays consistent with equals treating two null roles as equal.
        if (colorRole == null) {
            return 0;
        }
        return colorRole.hashCode();
    }

    @Override
    public final String toString() {
        return "Secondary(backgroundBaseColor=" + this.backgroundBaseColor + ")";
    }
}
