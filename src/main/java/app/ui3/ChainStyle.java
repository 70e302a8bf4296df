/*
 * Holds the layout values for showing a chain: icon margin, how much of an address and a domain to
 * keep, the domain trim mode and the domain letter spacing. Equality, hash and text form also
 * treat a shown chain icon, a letter spacing of 0.0 and a null address letter spacing as fixed
 * parts of every instance, so only the five stored fields ever make two instances differ.
 */
package app.ui3;

import kotlin.jvm.internal.Intrinsics;

public final class ChainStyle {
    public final int addressKeepCount;
    public final Float domainLetterSpacing;
    public final int domainKeepCount;
    public final TrimMode domainTrimRule;
    public final int iconMargin;

    public ChainStyle(int iconMargin, int addressKeepCount, int domainKeepCount, TrimMode domainTrimRule, int mask) {
        this.iconMargin = iconMargin;
        this.addressKeepCount = addressKeepCount;
        this.domainKeepCount = domainKeepCount;
        this.domainTrimRule = domainTrimRule;
        // Bit 0x40 of the defaults mask leaves the domain letter spacing unset
        this.domainLetterSpacing = (mask & 0x40) != 0 ? null : Float.valueOf(-0.002f);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ChainStyle)) {
                return false;
            }
            ChainStyle chainStyle = (ChainStyle) obj;
            // Float.compare(0.0f, 0.0f) is always 0, so that first test never fails; equality
            // rests on the three ints, the trim rule by identity and the spacing compared
            // null-safely.
            if (Float.compare(0.0f, 0.0f) != 0 || this.iconMargin != chainStyle.iconMargin || this.addressKeepCount != chainStyle.addressKeepCount || this.domainKeepCount != chainStyle.domainKeepCount || this.domainTrimRule != chainStyle.domainTrimRule || !Intrinsics.areEqual(this.domainLetterSpacing, chainStyle.domainLetterSpacing)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The seed comes only from the constants true and 0.0f, so it is the same for every
        // instance and keeps hashes in step with equals.
        int iHashCode = Boolean.hashCode(true) * 31 * 31 + Float.hashCode(0.0f);
        // domainTrimRule must be non-null here, or hashCode throws NullPointerException; the ints
        // and the trim rule are folded in with multiplier 31.
        int result = (this.domainTrimRule.hashCode() + ((iHashCode * 31 + this.iconMargin) * 31 + this.addressKeepCount) * 31 + this.domainKeepCount) * 31;
        Float f2 = this.domainLetterSpacing;
        // A null domain letter spacing adds 0, matching equals, which treats two nulls as equal.
        return (result + (f2 == null ? 0 : f2.hashCode())) * 31;
    }

    @Override
    public String toString() {
        int i = this.iconMargin;
        int i2 = this.addressKeepCount;
        int i3 = this.domainKeepCount;
        TrimMode trimMode = this.domainTrimRule;
        Float f2 = this.domainLetterSpacing;
        // The chain icon flag, letterSpacing and addressLetterSpacing are printed as constants
        // because no field stores them.
        StringBuilder sb = new StringBuilder("ChainStyle(displayChainIcon=true, letterSpacing=0.0, iconMargin=");
        sb.append(i);
        sb.append(", addressKeepCount=");
        sb.append(i2);
        sb.append(", domainKeepCount=");
        sb.append(i3);
        sb.append(", domainTrimRule=");
        sb.append(trimMode);
        sb.append(", domainLetterSpacing=");
        sb.append(f2);
        sb.append(", addressLetterSpacing=null)");
        return sb.toString();
    }
}
