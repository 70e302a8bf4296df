/*
 * Animates one slot of a displayed balance from one BalanceCharacter to another and turns that
 * change into drawable CharacterRect values for a given time. The constructor looks at both
 * characters once and fixes the roll: how many steps it takes, which digit it starts from, and
 * whether it starts from blank or fades out. buildRects reads those fields, plus delay and
 * charAnimationDuration set by the caller, to place, color and fade one or two glyphs. Either side
 * may be null but not both, since each attribute of a missing side is taken from the other.
 */
package balanceview;

import app.camera.GeometryUtils;

import app.core.MapUtilsKt;

import app.core.RangeUtils;
import app.core2.MathUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import colors.ColorBlendUtils;

import app.display.ColorMath;

import kotlin.jvm.internal.Intrinsics;

public final class AnimatingCharacter {

    public final BalanceCharacter prevChar;

    public final BalanceCharacter nextChar;

    /**
     * INC rolls digits upward, any other value rolls them downward, and NONE makes buildRects draw
     * prevChar unchanged.
     */
    public final ConstraintHolder change;

    public int delay;

    /**
     * The constructor leaves this at 0, and buildRects divides elapsed time by it, so set it
     * before drawing.
     */
    public int charAnimationDuration;

    public final Character prevRawChar;

    public final int stepCount;
    /**
     * Set when a digit enters an empty or blank slot; buildRects then hides the start digit during
     * the first step.
     */
    public final boolean fromBlank;
    /**
     * Set when a digit leaves the slot; every alpha is then also scaled by 1 - progress.
     */
    public final boolean mirrored;

    public Integer startDigit;

    public AnimatingCharacter(BalanceCharacter prevChar, BalanceCharacter nextChar, ConstraintHolder change) {
        Integer prevDigit;
        Integer nextDigit;
        this.prevChar = prevChar;
        this.nextChar = nextChar;
        this.change = change;
        this.delay = 0;
        this.charAnimationDuration = 0;
        Character nextRawChar = null;
        String prevText = prevChar != null ? String.valueOf(prevChar.character) : null;
        if (prevText != null) {
            prevDigit = StringsKt.toIntOrNull(prevText);
        } else {
            prevDigit = null;
        }
        this.startDigit = prevDigit;
        String nextText = nextChar != null ? String.valueOf(nextChar.character) : null;
        if (nextText != null) {
            nextDigit = StringsKt.toIntOrNull(nextText);
        } else {
            nextDigit = null;
        }
        this.prevRawChar = prevChar != null ? Character.valueOf(prevChar.character) : null;
        if (prevDigit != null && nextDigit != null) {
            // Example with INC: 7 to 2 wraps, giving (2 + 10) - 7 = 5 steps through 8, 9, 0, 1, 2.
            // Decreasing from 2 to 7 gives (2 + 10) - 7 = 5 steps through 1, 0, 9, 8, 7. Equal
            // digits roll a full turn of 10.
            if (!nextDigit.equals(prevDigit)) {
                // Number of digits the wheel rolls through in the direction of the change
                this.stepCount = change == ConstraintHolder.INC ? nextDigit.intValue() > prevDigit.intValue() ? Math.abs(nextDigit.intValue() - prevDigit.intValue()) : Math.abs((nextDigit.intValue() + 10) - prevDigit.intValue()) : nextDigit.intValue() < prevDigit.intValue() ? Math.abs(prevDigit.intValue() - nextDigit.intValue()) : Math.abs((prevDigit.intValue() + 10) - nextDigit.intValue());
                this.fromBlank = false;
                this.mirrored = false;
                return;
            } else {
                this.stepCount = 10;
                this.fromBlank = false;
                this.mirrored = false;
                return;
            }
        }
        // At least one side is not a digit here. Only a digit arriving in a null or space slot
        // falls past this block, so nextDigit is non-null below.
        if ((prevChar != null && prevChar.character != ' ') || nextDigit == null) {
            if (nextChar != null) {
                nextRawChar = Character.valueOf(nextChar.character);
            }
            // A digit with nothing after it rolls five steps while fading out; any other pair,
            // such as a digit becoming a separator, slides once.
            if (nextRawChar == null && prevDigit != null) {
                this.stepCount = 5;
                this.fromBlank = false;
                this.mirrored = true;
                return;
            } else {
                this.stepCount = 1;
                this.fromBlank = false;
                this.mirrored = false;
                return;
            }
        }
        // A digit appearing in a blank slot rolls in from five digits away
        this.stepCount = 5;
        // Example: next 3 starts at 8 and next 7 starts at 2; because 5 is half of 10, five steps
        // in either direction land on the next digit.
        this.startDigit = nextDigit.intValue() >= 5 ? Integer.valueOf(nextDigit.intValue() - 5) : Integer.valueOf(nextDigit.intValue() + 5);
        this.fromBlank = true;
        this.mirrored = false;
    }

    /**
     * Returns one rect when change is NONE or progress is 0, and two otherwise: the outgoing glyph
     * and the incoming glyph.
     */
    public final List buildRects(int time, float scale, float ratio, float shift, float halfLeftFixed, float halfRightFixed, int maxAlpha) {
        List single;
        // Elapsed time after delay as a share of charAnimationDuration, passed through
        // RangeUtils.clamp with bounds 0 and 1.
        float progress = RangeUtils.clamp((float) (time - this.delay) / this.charAnimationDuration, 0.0f, 1.0f);
        BalanceCharacter prev = this.prevChar;
        BalanceCharacter next = this.nextChar;
        float prevLeft = prev != null ? prev.left : next.left;
        // Positions up to the threshold are simply multiplied by scale; beyond it
        // GeometryUtils.interpolate with ratio is used. The previous side is measured against
        // halfLeftFixed and the next side against halfRightFixed.
        float startLeft = prevLeft <= halfLeftFixed ? prevLeft * scale : GeometryUtils.interpolate(prevLeft, halfLeftFixed, ratio, halfLeftFixed * scale);
        float nextLeft = next != null ? next.left : prev.left;
        float leftOffset = GeometryUtils.interpolate(nextLeft <= halfRightFixed ? nextLeft * scale : GeometryUtils.interpolate(nextLeft, halfRightFixed, ratio, halfRightFixed * scale), startLeft, progress, startLeft);
        // No change: one static rect is built from prevChar, which must be non-null here. Decimal
        // or base-currency characters get maxAlpha, and others get 255.
        if (this.change == ConstraintHolder.NONE) {
            boolean decimal = prev.isDecimalPart;
            float staticOffsetY = decimal ? shift : 0.0f;
            Character rawChar = this.prevRawChar;
            Intrinsics.checkNotNull(rawChar);
            single = MapUtilsKt.listOf(new CharacterRect(leftOffset, staticOffsetY, 0.0f, rawChar, prev.size, prev.resolveColor(), !prev.isDecimalOrBase() ? 255 : maxAlpha, decimal ? 1.0f : 0.0f));
            return single;
        }
        // Each attribute takes the prev and next values, using the other side when one is null,
        // and blends them by progress. Color, size, vertical shift, alpha and scaleMultiplier
        // therefore change smoothly when a glyph moves between integer and decimal parts.
        int prevColor = prev != null ? prev.resolveColor() : next.resolveColor();
        int nextColor = next != null ? next.resolveColor() : prev.resolveColor();
        int color = ColorBlendUtils.blend(progress, prevColor, nextColor);
        boolean prevDecimal = prev != null ? prev.isDecimalPart : next.isDecimalPart;
        float prevShift = prevDecimal ? shift : 0.0f;
        boolean nextDecimal = next != null ? next.isDecimalPart : prev.isDecimalPart;
        float offsetY = GeometryUtils.interpolate(nextDecimal ? shift : 0.0f, prevShift, progress, prevShift);
        boolean prevDimmed = prev != null ? prev.isDecimalOrBase() : next.isDecimalOrBase();
        float nextAlpha = 255.0f;
        float prevAlpha = prevDimmed ? maxAlpha : 255.0f;
        boolean nextDimmed = next != null ? next.isDecimalOrBase() : prev.isDecimalOrBase();
        if (nextDimmed) {
            nextAlpha = maxAlpha;
        }
        float alpha = GeometryUtils.interpolate(nextAlpha, prevAlpha, progress, prevAlpha);
        float prevSize = prev != null ? prev.size : next.size;
        float nextSize = next != null ? next.size : prev.size;
        float textSize = GeometryUtils.interpolate(nextSize, prevSize, progress, prevSize);
        boolean prevScaled = prev != null ? prev.isDecimalPart : next.isDecimalPart;
        float prevScale = prevScaled ? 1.0f : 0.0f;
        boolean nextScaled = next != null ? next.isDecimalPart : prev.isDecimalPart;
        float scaleMultiplier = GeometryUtils.interpolate(nextScaled ? 1.0f : 0.0f, prevScale, progress, prevScale);
        ConstraintHolder inc = ConstraintHolder.INC;
        boolean increasing = this.change == inc;
        boolean fading = this.mirrored;
        int steps = this.stepCount;
        List rects = new ArrayList();
        if (steps > 1 && this.startDigit != null) {
            // Roll through the digits: the current one slides out while the following one slides in
            Integer digit = this.startDigit;
            int startValue = digit.intValue();
            // Example: steps 5 and progress 0.3 give position 1.5 and fraction 0.5. With INC from
            // 8, the current digit is 9 and the following one is 0, each at half alpha.
            float position = steps * progress;
            float fraction = position - ((float) Math.floor(position));
            int currentDigit = startValue + (increasing ? 1 : -1) * ((int) position);
            // Adding 10 lets a downward roll wrap past 0 before the modulo: start 2 down 4 steps
            // gives -2, then 8. Adding 48 turns the digit into its character code.
            if (currentDigit < 10) {
                currentDigit += 10;
            }
            char currentChar = (char) ((currentDigit % 10) + 48);
            int followingDigit = startValue + (this.change != inc ? -1 : 1) * ((int) (position + 1));
            if (followingDigit < 10) {
                followingDigit += 10;
            }
            char followingChar = (char) ((followingDigit % 10) + 48);
            // The current glyph is offset by fraction, negated when decreasing. The following
            // glyph sits a whole unit behind it, so the pair scrolls as one strip.
            float currentOffset = this.change == inc ? fraction : -fraction;
            // Alpha 1 - fraction fades the current glyph out; with fromBlank it stays 0 for the
            // whole first step.
            rects.add(new CharacterRect(leftOffset, offsetY, currentOffset, Character.valueOf(currentChar), textSize, color, MathUtils.roundToInt((fading ? 1.0f - progress : 1.0f) * alpha * (this.fromBlank && position < 1.0f ? 0.0f : 1.0f - fraction)), scaleMultiplier));
            if (progress > 0.0f) {
                float followingOffset = this.change == inc ? fraction - 1.0f : 1.0f - fraction;
                rects.add(new CharacterRect(leftOffset, offsetY, followingOffset, Character.valueOf(followingChar), textSize, color, MathUtils.roundToInt((fading ? 1.0f - progress : 1.0f) * alpha * fraction), scaleMultiplier));
            }
        } else {
            // Single step: prevChar slides out and fades by 1 - progress while nextChar enters
            // from one unit away and fades in. A missing side gives a rect with a null character.
            float outgoingOffset = this.change == inc ? progress : -progress;
            rects.add(new CharacterRect(leftOffset, offsetY, outgoingOffset, prevChar != null ? Character.valueOf(prevChar.character) : null, textSize, color, MathUtils.roundToInt((fading ? 1.0f - progress : 1.0f) * (1.0f - progress) * alpha), scaleMultiplier));
            if (progress > 0.0f) {
                float incomingOffset = this.change == inc ? progress - 1.0f : 1.0f - progress;
                rects.add(new CharacterRect(leftOffset, offsetY, incomingOffset, nextChar != null ? Character.valueOf(nextChar.character) : null, textSize, color, MathUtils.roundToInt((fading ? 1.0f - progress : 1.0f) * progress * alpha), scaleMultiplier));
            }
        }
        return rects;
    }

    /**
     * stepCount, fromBlank, mirrored, prevRawChar and startDigit are computed from the compared
     * fields at construction and are left out.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnimatingCharacter)) {
            return false;
        }
        AnimatingCharacter animatingCharacter = (AnimatingCharacter) other;
        return Intrinsics.areEqual(this.prevChar, animatingCharacter.prevChar) && Intrinsics.areEqual(this.nextChar, animatingCharacter.nextChar) && this.change == animatingCharacter.change && this.delay == animatingCharacter.delay && this.charAnimationDuration == animatingCharacter.charAnimationDuration;
    }

    /**
     * delay and charAnimationDuration are mutable and included in the hash. Changing them alters
     * the hash of an instance already stored in a hashed collection.
     */
    @Override
    public final int hashCode() {
        BalanceCharacter prev = this.prevChar;
        int prevHash = (prev == null ? 0 : prev.hashCode()) * 31;
        BalanceCharacter next = this.nextChar;
        return Integer.hashCode(this.charAnimationDuration) + ColorMath.mixInt(this.delay, (this.change.hashCode() + ((prevHash + (next != null ? next.hashCode() : 0)) * 31)) * 31, 31);
    }

    @Override
    public final String toString() {
        BalanceCharacter prev = this.prevChar;
        BalanceCharacter next = this.nextChar;
        ConstraintHolder changeValue = this.change;
        int delayValue = this.delay;
        int duration = this.charAnimationDuration;
        StringBuilder builder = new StringBuilder();
        builder.append("WBalanceViewAnimatingCharacter(prevChar=");
        builder.append(prev);
        builder.append(", nextChar=");
        builder.append(next);
        builder.append(", change=");
        builder.append(changeValue);
        builder.append(", delay=");
        builder.append(delayValue);
        builder.append(", charAnimationDuration=");
        return GeometryUtils.appendAndBuild(builder, duration, ')');
    }
}
