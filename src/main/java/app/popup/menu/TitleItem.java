/*
 * Immutable config for a titled menu row. It holds a required title plus optional styling, a
 * subtitle, nested sub-items and a trailing view. PopupItem reads the icon, subtitle and sub-items
 * from it. PopupMenuView makes the row 56dp rather than 48dp when the subtitle is non-empty. Every
 * field takes part in equals and hashCode, so two items match only when all of them do.
 */
package app.popup.menu;

import android.text.SpannedString;
import android.view.View;

import app.core2.BaseItem;
import accountpopup.WorldIconView;

import java.util.ArrayList;
import java.util.List;

import app.display.ColorMath;
import kotlin.jvm.internal.Intrinsics;

public final class TitleItem extends BaseItem {
    public final IconConfig icon;
    public final CharSequence title;
    public final Integer titleColor;
    public final CharSequence subtitle;
    public final boolean isSubItem;
    public final List subItems;
    public final View trailingView;
    public final Integer textMargin;

    /**
     * There is no isSubItem parameter: the flag is true unless bit 16 is set in mask. Bits 4, 8,
     * 32, 64 and 128 null the title colour, subtitle, sub-items, trailing view and text margin.
     * The icon and title are always kept, and a null title throws. Example: PopupItem's mask 252
     * sets all six bits, which leaves only the icon and title and makes isSubItem false.
     */
    public TitleItem(IconConfig icon, CharSequence title, Integer titleColor, SpannedString spannedString, ArrayList arrayList, WorldIconView worldIconView, Integer textMargin, int mask) {
        super();
        titleColor = (mask & 4) != 0 ? null : titleColor;
        spannedString = (mask & 8) != 0 ? null : spannedString;
        boolean subItem = (mask & 16) == 0;
        arrayList = (mask & 32) != 0 ? null : arrayList;
        worldIconView = (mask & 64) != 0 ? null : worldIconView;
        textMargin = (mask & 128) != 0 ? null : textMargin;
        Intrinsics.checkNotNullParameter(title, "title");
        this.icon = icon;
        this.title = title;
        this.titleColor = titleColor;
        this.subtitle = spannedString;
        this.isSubItem = subItem;
        this.subItems = arrayList;
        this.trailingView = worldIconView;
        this.textMargin = textMargin;
    }

    /**
     * The trailing view and the sub-item list compare through their own equals, so two items match
     * only when those are equal too.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TitleItem)) return false;
        TitleItem titleItem = (TitleItem) other;
        return Intrinsics.areEqual(this.icon, titleItem.icon)
                && Intrinsics.areEqual(this.title, titleItem.title)
                && Intrinsics.areEqual(this.titleColor, titleItem.titleColor)
                && Intrinsics.areEqual(this.subtitle, titleItem.subtitle)
                && this.isSubItem == titleItem.isSubItem
                && Intrinsics.areEqual(this.subItems, titleItem.subItems)
                && Intrinsics.areEqual(this.trailingView, titleItem.trailingView)
                && Intrinsics.areEqual(this.textMargin, titleItem.textMargin);
    }

    /**
     * A 31-multiplier chain over the same eight fields that equals compares, with null counting as
     * 0. It starts from the icon and title, and the boolean is folded in through combineHash.
     */
    @Override
    public final int hashCode() {
        IconConfig iconConfig = this.icon;
        int hash = (this.title.hashCode() + ((iconConfig == null ? 0 : iconConfig.hashCode()) * 31)) * 31;
        Integer color = this.titleColor;
        int hashWithColor = (hash + (color == null ? 0 : color.hashCode())) * 31;
        CharSequence charSequence = this.subtitle;
        int hashWithSubItem = ColorMath.combineHash((hashWithColor + (charSequence == null ? 0 : charSequence.hashCode())) * 31, 31, this.isSubItem);
        List list = this.subItems;
        int hashWithSubItems = (hashWithSubItem + (list == null ? 0 : list.hashCode())) * 31;
        View view = this.trailingView;
        int hashWithTrailing = (hashWithSubItems + (view == null ? 0 : view.hashCode())) * 31;
        Integer margin = this.textMargin;
        return hashWithTrailing + (margin != null ? margin.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Item(icon=" + this.icon + ", title=" + ((Object) this.title) + ", titleColor=" + this.titleColor + ", subtitle=" + ((Object) this.subtitle) + ", isSubItem=" + this.isSubItem + ", subItems=" + this.subItems + ", trailingView=" + this.trailingView + ", textMargin=" + this.textMargin + ")";
    }
}
