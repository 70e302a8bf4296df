/*
 * Immutable record of six options: a blur flag, an optional root ViewGroup, two separator flags, a
 * tablet padding flag and an optional ColorRole, with value equality over all six. A bit-mask
 * constructor and the static copy derive instances by testing single flag bits.
 */
package app.ui4;

import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import theme.ColorRole;
import app.display.ColorMath;

public final class BlurConfig {
    public final boolean shouldBlur;
    public final ViewGroup blurRootView;
    public final boolean forceSeparator;
    public final boolean showSeparator;
    public final boolean additionalTabletPadding;
    public final ColorRole overrideBackgroundColor;

    public BlurConfig(ViewGroup group, boolean additionalTabletPadding, int flags) {
        // Bit 1 sets shouldBlur. Bit 2 drops the group, leaving a null root. Bit 0x10 forces
        // tablet padding on. Bit 0x20 leaves the colour null; otherwise it is
        // ColorRole.Background. forceSeparator starts false and showSeparator starts true.
        // Example: flags 0x21 give shouldBlur true, the given group and a null colour.
        this((flags & 1) != 0, (flags & 2) != 0 ? null : group, false, true, (flags & 0x10) != 0 ? true : additionalTabletPadding, (flags & 0x20) == 0 ? ColorRole.Background : null);
    }

    public static BlurConfig copy(BlurConfig config, ViewGroup group, int flags) {
        boolean shouldBlur = config.shouldBlur;
        // Only the group is replaced. forceSeparator is kept when bit 4 is set and becomes true
        // otherwise, and the other four fields carry over unchanged.
        boolean forceSeparator = (flags & 4) != 0 ? config.forceSeparator : true;
        boolean showSeparator = config.showSeparator;
        boolean additionalTabletPadding = config.additionalTabletPadding;
        ColorRole overrideBackgroundColor = config.overrideBackgroundColor;
        return new BlurConfig(shouldBlur, group, forceSeparator, showSeparator, additionalTabletPadding, overrideBackgroundColor);
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BlurConfig) {
                BlurConfig config = (BlurConfig) o;
                // overrideBackgroundColor may be null and is compared by reference because it is
                // an enum value.
                if (this.shouldBlur == config.shouldBlur && Intrinsics.areEqual(this.blurRootView, config.blurRootView) && this.forceSeparator == config.forceSeparator && this.showSeparator == config.showSeparator && this.additionalTabletPadding == config.additionalTabletPadding && this.overrideBackgroundColor == config.overrideBackgroundColor) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the same 31-multiplier folding in the same field order as equals; a null root view
        // or colour adds 0.
        int result = Boolean.hashCode(this.shouldBlur) * 31;
        ViewGroup blurRoot = this.blurRootView;
        int hash = ColorMath.combineHash(ColorMath.combineHash(ColorMath.combineHash((result + (blurRoot == null ? 0 : blurRoot.hashCode())) * 31, 31, this.forceSeparator), 31, this.showSeparator), 31, this.additionalTabletPadding);
        ColorRole color = this.overrideBackgroundColor;
        return hash + (color != null ? color.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Config(shouldBlur=" + this.shouldBlur + ", blurRootView=" + this.blurRootView + ", forceSeparator=" + this.forceSeparator + ", showSeparator=" + this.showSeparator + ", additionalTabletPadding=" + this.additionalTabletPadding + ", overrideBackgroundColor=" + this.overrideBackgroundColor + ")";
    }

    public BlurConfig(boolean shouldBlur, ViewGroup blurRootView, boolean forceSeparator, boolean showSeparator, boolean additionalTabletPadding, ColorRole overrideBackgroundColor) {
        this.shouldBlur = shouldBlur;
        this.blurRootView = blurRootView;
        this.forceSeparator = forceSeparator;
        this.showSeparator = showSeparator;
        this.additionalTabletPadding = additionalTabletPadding;
        this.overrideBackgroundColor = overrideBackgroundColor;
    }
}
