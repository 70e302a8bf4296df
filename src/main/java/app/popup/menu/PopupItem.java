/*
 * One popup row: a BaseItem config that decides what the row shows, a separator flag and an
 * optional tap action. The getters read the config by its concrete type and return null where that
 * type has no such value. PopupMenuView reads the subtitle to size rows and hands the whole item
 * to each MenuItemView.
 */
package app.popup.menu;

import com.tonorganizationae.wallet.R;

import app.core2.BaseItem;
import theme.ColorRole;

import java.util.List;

import app.display.ColorMath;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class PopupItem {
    public final BaseItem config;
    /**
     * Mutable, yet part of equals and hashCode, so changing it on an item used as a hash key
     * breaks lookups.
     */
    public boolean hasSeparator;
    public final Function0 onTap;

    public PopupItem(BaseItem baseItem, boolean hasSeparator, Function0 onTap) {
        this.config = baseItem;
        this.hasSeparator = hasSeparator;
        this.onTap = onTap;
    }

    /**
     * The AttributeValue check runs first, so those configs get the back arrow. A selected
     * SelectableItem gets the filled radio icon, and an unselected one gets none.
     */
    public final Integer getIconRes() {
        BaseItem baseItem = this.config;
        if (baseItem instanceof AttributeValue) {
            return Integer.valueOf(R.drawable.ic_menu_back);
        }
        if (baseItem instanceof TitleItem) {
            IconConfig iconConfig = ((TitleItem) baseItem).icon;
            if (iconConfig != null) {
                return iconConfig.iconResId;
            }
            return null;
        } else if ((baseItem instanceof SelectableItem) && ((SelectableItem) baseItem).isSelected) {
            return Integer.valueOf(R.drawable.ic_radio_fill);
        } else {
            return null;
        }
    }

    public final List getSubItems() {
        BaseItem baseItem = this.config;
        if (baseItem instanceof AttributeValue) {
            return null;
        }
        if (baseItem instanceof TitleItem) {
            return ((TitleItem) baseItem).subItems;
        }
        return null;
    }

    public final CharSequence getSubtitle() {
        BaseItem baseItem = this.config;
        if (baseItem instanceof TitleItem) {
            return ((TitleItem) baseItem).subtitle;
        }
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PopupItem)) return false;
        PopupItem popupItem = (PopupItem) other;
        return Intrinsics.areEqual(this.config, popupItem.config)
                && this.hasSeparator == popupItem.hasSeparator
                && Intrinsics.areEqual(this.onTap, popupItem.onTap);
    }

    @Override
    public final int hashCode() {
        int hash = ColorMath.combineHash(this.config.hashCode() * 31, 31, this.hasSeparator);
        Function0 action = this.onTap;
        return hash + (action == null ? 0 : action.hashCode());
    }

    @Override
    public final String toString() {
        return "Item(config=" + this.config + ", hasSeparator=" + this.hasSeparator + ", onTap=" + this.onTap + ")";
    }

    /**
     * Bit 2 in mask forces hasSeparator to false and bit 4 drops onTap.
     */
    public PopupItem(BaseItem baseItem, boolean hasSeparator, Function0 onTap, int mask) {
        this(baseItem, (mask & 2) != 0 ? false : hasSeparator, (mask & 4) != 0 ? null : onTap);
    }

    /**
     * Mask 252 (4+8+16+32+64+128) tells TitleItem to drop the title colour, subtitle, sub-items,
     * trailing view and text margin, and to set isSubItem false. The icon's mask 12 keeps the
     * SecondaryText tint but leaves no size.
     */
    public PopupItem(Integer iconResId, String title, boolean hasSeparator, Function0 onTap) {
        this(new TitleItem(iconResId != null ? new IconConfig(iconResId, ColorRole.SecondaryText, null, 12) : null, title, null, null, null, null, null, 252), hasSeparator, onTap);
    }
}
