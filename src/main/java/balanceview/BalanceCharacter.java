/*
 * Immutable description of one glyph in the balance text: its character, text size, horizontal
 * position, and whether it belongs to the decimal part or the base currency. AnimatingCharacter
 * reads these fields on both sides of a change. resolveColor supplies the color, taking
 * overrideColor first and a theme color otherwise.
 */
package balanceview;

import app.display.ColorMath;

import kotlin.jvm.internal.Intrinsics;

import theme.ColorRole;

import theme.ThemeColors;

public final class BalanceCharacter {

    public final char character;
    public final float size;

    /**
     * When non-null, this color replaces the theme color.
     */
    public final Integer overrideColor;
    public final boolean isDecimalPart;
    public final boolean isBaseCurrency;

    /**
     * Unscaled horizontal position; AnimatingCharacter compares it with halfLeftFixed or
     * halfRightFixed to choose how it is scaled.
     */
    public final float left;

    public BalanceCharacter(char character, float size, Integer overrideColor, boolean isDecimalPart, boolean isBaseCurrency, float left) {
        this.character = character;
        this.size = size;
        this.overrideColor = overrideColor;
        this.isDecimalPart = isDecimalPart;
        this.isBaseCurrency = isBaseCurrency;
        this.left = left;
    }

    /**
     * Decimal or base-currency characters fall back to the Decimals theme role, and all others to
     * PrimaryText.
     */
    public final int resolveColor() {
        Integer color = this.overrideColor;
        if (color != null) {
            return color.intValue();
        }
        return ThemeColors.colorOf(isDecimalOrBase() ? ColorRole.Decimals : ColorRole.PrimaryText);
    }

    /**
     * Characters matching this get maxAlpha instead of 255 in buildRects, along with the Decimals
     * color.
     */
    public final boolean isDecimalOrBase() {
        return this.isDecimalPart || this.isBaseCurrency;
    }

    /**
     * Floats are compared with Float.compare, so NaN equals NaN while 0.0f and -0.0f differ.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BalanceCharacter)) {
            return false;
        }
        BalanceCharacter balanceCharacter = (BalanceCharacter) other;
        return this.character == balanceCharacter.character && Float.compare(this.size, balanceCharacter.size) == 0 && Intrinsics.areEqual(this.overrideColor, balanceCharacter.overrideColor) && this.isDecimalPart == balanceCharacter.isDecimalPart && this.isBaseCurrency == balanceCharacter.isBaseCurrency && Float.compare(this.left, balanceCharacter.left) == 0;
    }

    @Override
    public final int hashCode() {
        int sizeHash = ColorMath.mixFloat(this.size, Character.hashCode(this.character) * 31, 31);
        Integer color = this.overrideColor;
        return Float.hashCode(this.left) + ColorMath.mixBoolean(ColorMath.mixBoolean((sizeHash + (color == null ? 0 : color.hashCode())) * 31, 31, this.isDecimalPart), 31, this.isBaseCurrency);
    }

    @Override
    public final String toString() {
        char characterValue = this.character;
        float sizeValue = this.size;
        Integer color = this.overrideColor;
        boolean decimal = this.isDecimalPart;
        boolean baseCurrency = this.isBaseCurrency;
        float leftValue = this.left;
        StringBuilder builder = new StringBuilder();
        builder.append("WBalanceViewCharacter(char=");
        builder.append(characterValue);
        builder.append(", size=");
        builder.append(sizeValue);
        builder.append(", overrideColor=");
        builder.append(color);
        builder.append(", isDecimalPart=");
        builder.append(decimal);
        builder.append(", isBaseCurrency=");
        builder.append(baseCurrency);
        builder.append(", left=");
        builder.append(leftValue);
        builder.append(')');
        return builder.toString();
    }
}
