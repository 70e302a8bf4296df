/*
 * Immutable value that TextFormatUtils' trimming methods return, holding the input, its shortened
 * text, whether a cut was applied, and how many leading and trailing chars of the input were kept.
 * When nothing is cut, the trimming methods set both counts to the input's length. Equality and
 * hashCode use all five fields, and toString lists them in declaration order.
 */
package app.display;

import app.camera.LogFormatter;

import app.display.ColorMath;
import kotlin.jvm.internal.Intrinsics;

public final class TrimResult {
    public final String original;
    public final String trimmed;
    /**
     * For trimToLengthMiddle-based results this is set by the caller's choice of branch, not by
     * checking whether the text changed.
     */
    public final boolean isTrimmed;
    public final int originalPrefixCount;
    public final int originalPostfixCount;

    public TrimResult(String original, String trimmed, boolean isTrimmed, int originalPrefixCount, int originalPostfixCount) {
        Intrinsics.checkNotNullParameter(original, "original");
        Intrinsics.checkNotNullParameter(trimmed, "trimmed");
        this.original = original;
        this.trimmed = trimmed;
        this.isTrimmed = isTrimmed;
        this.originalPrefixCount = originalPrefixCount;
        this.originalPostfixCount = originalPostfixCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrimResult)) {
            return false;
        }
        TrimResult trimResult = (TrimResult) obj;
        return Intrinsics.areEqual(this.original, trimResult.original) && Intrinsics.areEqual(this.trimmed, trimResult.trimmed) && this.isTrimmed == trimResult.isTrimmed && this.originalPrefixCount == trimResult.originalPrefixCount && this.originalPostfixCount == trimResult.originalPostfixCount;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with a factor of 31 through the shared hash
        // helpers, so equal results hash alike.
        return Integer.hashCode(this.originalPostfixCount) + ColorMath.hashInt(this.originalPrefixCount, ColorMath.hashBoolean(LogFormatter.hashString(this.original.hashCode() * 31, this.trimmed, 31), 31, this.isTrimmed), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TrimResult(original=");
        sb.append(this.original);
        sb.append(", trimmed=");
        sb.append(this.trimmed);
        sb.append(", isTrimmed=");
        sb.append(this.isTrimmed);
        sb.append(", originalPrefixCount=");
        sb.append(this.originalPrefixCount);
        sb.append(", originalPostfixCount=");
        return LogFormatter.appendEnd(sb, this.originalPostfixCount, ')');
    }
}
