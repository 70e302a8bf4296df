/*
 * Holds what is needed to show one name: a chain name, the original text, a TrimResult to display,
 * a domain flag, a count of characters to keep and a trim flag. equals, hashCode and toString
 * cover all six fields. copy builds a new instance in which a bit mask chooses, for each of the
 * three trim-related fields, whether to keep the old value or take the new one.
 */
package app.ui3;

import app.display.TrimResult;
import app.util.HashSteps;
import app.display.ColorMath;
import kotlin.jvm.internal.Intrinsics;

public final class DisplayData {
    public final boolean canTrim;
    public final String chainName;
    public final boolean isDomain;
    public final int keepCharCount;
    public final String original;
    public final TrimResult toDisplay;

    /**
     * Only chainName is checked here. original may be null, but hashCode calls
     * toDisplay.hashCode(), so toDisplay must be non-null.
     */
    public DisplayData(String chainName, String original, TrimResult toDisplay, boolean isDomain, int keepCharCount, boolean canTrim) {
        Intrinsics.checkNotNullParameter(chainName, "chainName");
        this.chainName = chainName;
        this.original = original;
        this.toDisplay = toDisplay;
        this.isDomain = isDomain;
        this.keepCharCount = keepCharCount;
        this.canTrim = canTrim;
    }

    // A set bit in mask keeps the current value of the matching field.
    public static DisplayData copy(DisplayData data, TrimResult newToDisplay, int newKeepCharCount, boolean newCanTrim, int mask) {
        String chainName = data.chainName;
        String original = data.original;
        // Bit 4 is toDisplay, 16 is keepCharCount and 32 is canTrim; chainName, original and
        // isDomain are always copied from data. Example: mask 20 (4|16) keeps toDisplay and
        // keepCharCount and takes newCanTrim.
        TrimResult toDisplay = (mask & 4) != 0 ? data.toDisplay : newToDisplay;
        boolean isDomain = data.isDomain;
        int keepCharCount = (mask & 16) != 0 ? data.keepCharCount : newKeepCharCount;
        boolean canTrim = (mask & 32) != 0 ? data.canTrim : newCanTrim;
        Intrinsics.checkNotNullParameter(chainName, "chainName");
        // Throws when bit 4 is clear and newToDisplay is null.
        Intrinsics.checkNotNullParameter(toDisplay, "toDisplay");
        return new DisplayData(chainName, original, toDisplay, isDomain, keepCharCount, canTrim);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DisplayData)) {
            return false;
        }
        DisplayData otherData = (DisplayData) other;
        if (!Intrinsics.areEqual(this.chainName, otherData.chainName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.original, otherData.original)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toDisplay, otherData.toDisplay)) {
            return false;
        }
        if (this.isDomain != otherData.isDomain) {
            return false;
        }
        if (this.keepCharCount != otherData.keepCharCount) {
            return false;
        }
        return this.canTrim == otherData.canTrim;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals, with multiplier 31; a null original is
        // handled by addNullableHash. Every field compared in equals takes part, so equal
        // instances hash alike.
        int result = HashSteps.addNullableHash(this.chainName.hashCode() * 31, this.original, 31);
        result = ColorMath.addBooleanHash((this.toDisplay.hashCode() + result) * 31, 31, this.isDomain);
        result = ColorMath.addIntHash(this.keepCharCount, result, 31);
        return Boolean.hashCode(this.canTrim) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DisplayData(chainName=").append(this.chainName);
        sb.append(", original=").append(this.original);
        sb.append(", toDisplay=").append(this.toDisplay);
        sb.append(", isDomain=").append(this.isDomain);
        sb.append(", keepCharCount=").append(this.keepCharCount);
        sb.append(", canTrim=").append(this.canTrim);
        sb.append(')');
        return sb.toString();
    }
}
