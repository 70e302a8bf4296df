/*
 * Immutable value that records where a chat row falls in its list: first or last overall, first or
 * last within its day, and whether it was just added, possibly as a new day. equals, hashCode and
 * toString all read all six flags, so two instances are interchangeable whenever every flag
 * matches.
 */
package app.ui.chat;

import text.ArgEncoder;

import app.display.ColorMath;

public final class Positioning {
    public final boolean isAdded;
    public final boolean isAddedAsNewDay;
    public final boolean isFirst;
    public final boolean isFirstInDay;
    public final boolean isLast;
    public final boolean isLastInDay;

    /**
     * Shorthand that sets isFirstInDay, isAdded and isAddedAsNewDay to false; note that
     * isLastInDay comes before isLast in the argument order.
     */
    public Positioning(boolean isFirst, boolean isLastInDay, boolean isLast) {
        this(isFirst, false, isLastInDay, isLast, false, false);
    }

    /**
     * The parameter order differs from the field declaration order, so callers must pass the flags
     * positionally as listed here.
     */
    public Positioning(boolean isFirst, boolean isFirstInDay, boolean isLastInDay, boolean isLast, boolean isAdded, boolean isAddedAsNewDay) {
        this.isFirst = isFirst;
        this.isFirstInDay = isFirstInDay;
        this.isLastInDay = isLastInDay;
        this.isLast = isLast;
        this.isAdded = isAdded;
        this.isAddedAsNewDay = isAddedAsNewDay;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Positioning)) {
            return false;
        }
        Positioning other = (Positioning) obj;
        if (this.isFirst != other.isFirst) {
            return false;
        }
        if (this.isFirstInDay != other.isFirstInDay) {
            return false;
        }
        if (this.isLastInDay != other.isLastInDay) {
            return false;
        }
        if (this.isLast != other.isLast) {
            return false;
        }
        if (this.isAdded != other.isAdded) {
            return false;
        }
        return this.isAddedAsNewDay == other.isAddedAsNewDay;
    }

    @Override
    public final int hashCode() {
        // Folds the first five flags with multiplier 31 through ColorMath.accumulateHash, then
        // adds the hash of isAddedAsNewDay last with no multiplier; the same six fields feed
        // equals, so equal objects hash equally.
        return Boolean.hashCode(this.isAddedAsNewDay) + ColorMath.accumulateHash(ColorMath.accumulateHash(ColorMath.accumulateHash(ColorMath.accumulateHash(Boolean.hashCode(this.isFirst) * 31, 31, this.isFirstInDay), 31, this.isLastInDay), 31, this.isLast), 31, this.isAdded);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Positioning(isFirst=");
        sb.append(this.isFirst);
        sb.append(", isFirstInDay=");
        sb.append(this.isFirstInDay);
        sb.append(", isLastInDay=");
        sb.append(this.isLastInDay);
        sb.append(", isLast=");
        sb.append(this.isLast);
        sb.append(", isAdded=");
        sb.append(this.isAdded);
        sb.append(", isAddedAsNewDay=");
        // The last flag and the closing parenthesis go to ArgEncoder.appendValue, whose result is
        // the string returned.
        return ArgEncoder.appendValue(sb, this.isAddedAsNewDay, ')');
    }
}
