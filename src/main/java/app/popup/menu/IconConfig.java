/*
 * Immutable icon description: a drawable id, plus an optional tint role, size and margin, where
 * null leaves a value unset. Value equality and hashing cover all four fields. This lets TitleItem
 * and PopupItem compare equal through their own equals when they are built from the same icon
 * values.
 */
package app.popup.menu;

import theme.ColorRole;
import kotlin.jvm.internal.Intrinsics;

public final class IconConfig {
    public final Integer iconResId;
    public final ColorRole tintColor;
    public final Integer iconSize;
    public final Integer iconMargin;

    /**
     * Bit 2 in mask drops the tint and bit 4 drops the size, while the margin is always null.
     * Example: PopupItem passes mask 12 (4 + 8), so the tint is kept and the size becomes null.
     */
    public IconConfig(Integer iconResId, ColorRole tintColor, Integer iconSize, int mask) {
        this(iconResId, (mask & 2) != 0 ? null : tintColor, (mask & 4) != 0 ? null : iconSize, null);
    }

    /** An icon with a tint and the default size and margin. */
    public IconConfig(Integer iconResId, ColorRole tintColor) {
        this(iconResId, tintColor, null, null);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IconConfig)) return false;
        IconConfig iconConfig = (IconConfig) other;
        // The tint is compared with ==, while the nullable Integers go through areEqual, which
        // counts two nulls as equal.
        return Intrinsics.areEqual(this.iconResId, iconConfig.iconResId)
                && this.tintColor == iconConfig.tintColor
                && Intrinsics.areEqual(this.iconSize, iconConfig.iconSize)
                && Intrinsics.areEqual(this.iconMargin, iconConfig.iconMargin);
    }

    /**
     * A 31-multiplier chain over the same four fields that equals compares, with null counting as
     * 0.
     */
    @Override
    public final int hashCode() {
        Integer resId = this.iconResId;
        int hash = (resId == null ? 0 : resId.hashCode()) * 31;
        ColorRole colorRole = this.tintColor;
        int hashWithTint = (hash + (colorRole == null ? 0 : colorRole.hashCode())) * 31;
        Integer size = this.iconSize;
        int hashWithSize = (hashWithTint + (size == null ? 0 : size.hashCode())) * 31;
        Integer margin = this.iconMargin;
        return hashWithSize + (margin != null ? margin.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Icon(iconResId=" + this.iconResId + ", tintColor=" + this.tintColor + ", iconSize=" + this.iconSize + ", iconMargin=" + this.iconMargin + ")";
    }

    public IconConfig(Integer iconResId, ColorRole tintColor, Integer iconSize, Integer iconMargin) {
        this.iconResId = iconResId;
        this.tintColor = tintColor;
        this.iconSize = iconSize;
        this.iconMargin = iconMargin;
    }
}
