/*
 * Holds everything needed to draw one glyph in one frame, as produced by
 * AnimatingCharacter.buildRects, which returns one or two of these per slot. All fields are final
 * and set only by the constructor. equals, hashCode and toString cover all eight fields.
 */
package balanceview;

import app.display.ColorMath;

import kotlin.jvm.internal.Intrinsics;

public final class CharacterRect {
    /**
     * Horizontal position, already scaled and moved by progress between the two sides of the
     * change.
     */
    public final float leftOffset;
    /**
     * Vertical shift, blended by progress between shift for decimal characters and 0 for others.
     */
    public final float offsetY;
    /**
     * A fraction, not a distance. For a rolling digit it is fraction or fraction - 1, e.g. 0.5 and
     * -0.5 halfway through an upward step, negated when decreasing; static glyphs get 0.
     */
    public final float yOffsetPercent;

    /**
     * Null when the side this glyph stands for has no character.
     */
    public final Character character;
    public final float textSize;
    public final int color;
    /**
     * Rounded from the blended float alpha and its fade factors.
     */
    public final int alpha;
    /**
     * 0 for integer glyphs and 1 for decimal glyphs, fractional while a glyph moves between them.
     */
    public final float scaleMultiplier;

    public CharacterRect(float leftOffset, float offsetY, float yOffsetPercent, Character character, float textSize, int color, int alpha, float scaleMultiplier) {
        this.leftOffset = leftOffset;
        this.offsetY = offsetY;
        this.yOffsetPercent = yOffsetPercent;
        this.character = character;
        this.textSize = textSize;
        this.color = color;
        this.alpha = alpha;
        this.scaleMultiplier = scaleMultiplier;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CharacterRect)) {
            return false;
        }
        CharacterRect characterRect = (CharacterRect) other;
        // Float.compare makes NaN fields compare equal and distinguishes 0.0f from -0.0f.
        return Float.compare(this.leftOffset, characterRect.leftOffset) == 0 && Float.compare(this.offsetY, characterRect.offsetY) == 0 && Float.compare(this.yOffsetPercent, characterRect.yOffsetPercent) == 0 && Intrinsics.areEqual(this.character, characterRect.character) && Float.compare(this.textSize, characterRect.textSize) == 0 && this.color == characterRect.color && this.alpha == characterRect.alpha && Float.compare(this.scaleMultiplier, characterRect.scaleMultiplier) == 0;
    }

    @Override
    public final int hashCode() {
        int offsetHash = ColorMath.mixFloat(this.yOffsetPercent, ColorMath.mixFloat(this.offsetY, Float.hashCode(this.leftOffset) * 31, 31), 31);
        Character characterValue = this.character;
        return Float.hashCode(this.scaleMultiplier) + ColorMath.mixInt(this.alpha, ColorMath.mixInt(this.color, ColorMath.mixFloat(this.textSize, (offsetHash + (characterValue == null ? 0 : characterValue.hashCode())) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        float leftOffsetValue = this.leftOffset;
        float offsetYValue = this.offsetY;
        float yOffsetPercentValue = this.yOffsetPercent;
        Character characterValue = this.character;
        float textSizeValue = this.textSize;
        int colorValue = this.color;
        int alphaValue = this.alpha;
        float scaleMultiplierValue = this.scaleMultiplier;
        StringBuilder builder = new StringBuilder();
        builder.append("WBalanceViewDrawingCharacterRect(leftOffset=");
        builder.append(leftOffsetValue);
        builder.append(", offsetY=");
        builder.append(offsetYValue);
        builder.append(", yOffsetPercent=");
        builder.append(yOffsetPercentValue);
        builder.append(", char=");
        builder.append(characterValue);
        builder.append(", textSize=");
        builder.append(textSizeValue);
        builder.append(", color=");
        builder.append(colorValue);
        builder.append(", alpha=");
        builder.append(alphaValue);
        builder.append(", scaleMultiplier=");
        builder.append(scaleMultiplierValue);
        builder.append(')');
        return builder.toString();
    }
}
