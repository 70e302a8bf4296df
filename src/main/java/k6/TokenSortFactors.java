/*
 * Bundles four integer scores for a token as an immutable value object with field-by-field
 * equality, a combined hash and a readable text form.
 */
package k6;

import app.camera.LogFormatter;

import app.display.ColorMath;

public final class TokenSortFactors {
    public final int nameMatchLength;
    public final int specialOrder;
    public final int tickerExactMatch;
    public final int tickerMatchLength;

    /**
     * Arguments come in the order specialOrder, tickerExactMatch, tickerMatchLength,
     * nameMatchLength, which differs from the field declaration order, so callers must follow this
     * parameter order.
     */
    public TokenSortFactors(int i, int i2, int i3, int i4) {
        this.specialOrder = i;
        this.tickerExactMatch = i2;
        this.tickerMatchLength = i3;
        this.nameMatchLength = i4;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenSortFactors)) {
            return false;
        }
        TokenSortFactors tokenSortFactors = (TokenSortFactors) obj;
        // All four fields must match, and the comparison stops at the first difference.
        if (this.specialOrder != tokenSortFactors.specialOrder) {
            return false;
        }
        if (this.tickerExactMatch != tokenSortFactors.tickerExactMatch) {
            return false;
        }
        if (this.tickerMatchLength != tokenSortFactors.tickerMatchLength) {
            return false;
        }
        if (this.nameMatchLength != tokenSortFactors.nameMatchLength) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in constructor order, starting from specialOrder's hash times 31 and
        // adding nameMatchLength's hash last, so objects that are equal under equals always get
        // the same hash.
        return Integer.hashCode(this.nameMatchLength) + ColorMath.combineHash(this.tickerMatchLength, ColorMath.combineHash(this.tickerExactMatch, Integer.hashCode(this.specialOrder) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TokenSortFactors(specialOrder=");
        sb.append(this.specialOrder);
        sb.append(", tickerExactMatch=");
        sb.append(this.tickerExactMatch);
        sb.append(", tickerMatchLength=");
        sb.append(this.tickerMatchLength);
        sb.append(", nameMatchLength=");
        return LogFormatter.appendAndClose(sb, this.nameMatchLength, ')');
    }
}
