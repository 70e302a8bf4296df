/*
 * Wraps a ready-made row view as a menu item config. PopupMenuView adds this view directly as a
 * row, sized at 56dp.
 */
package app.popup.menu;

import app.core2.BaseItem;
import app.ui4.AccountRowView;

public final class CustomViewItem extends BaseItem {
    public final AccountRowView customView;

    public CustomViewItem(AccountRowView customView) {
        this.customView = customView;
    }

    /**
     * Equality and hashCode both use only the wrapped view, so they stay consistent.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof CustomViewItem && this.customView.equals(((CustomViewItem) other).customView);
    }

    @Override
    public final int hashCode() {
        return this.customView.hashCode();
    }

    @Override
    public final String toString() {
        return "CustomView(customView=" + this.customView + ")";
    }
}
