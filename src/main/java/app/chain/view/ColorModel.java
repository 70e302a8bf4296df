/*
 * A placeholder shape that paints a single theme color role; two instances are equal exactly when
 * they hold the same role value, and the hash and string forms follow that role.
 */
package app.chain.view;

import theme.ColorRole;

public final class ColorModel extends PopupShape {
    public final ColorRole color;

    public ColorModel(ColorRole color) {
        this.color = color;
    }

    @Override
    public final boolean equals(Object a) {
        if (this == a) return true;
        if (!(a instanceof ColorModel)) return false;
        ColorModel colorModel = (ColorModel) a;
        // Uses == rather than equals, so equality is by identity of the role value.
        return this.color == colorModel.color;
    }

    @Override
    public final int hashCode() {
        return this.color.hashCode();
    }

    @Override
    public final String toString() {
        return "Color(color=" + this.color + ")";
    }
}
