/*
 * Menu config for a text option that is either selected or not; PopupItem shows a filled radio
 * icon for it only when it is selected. Equality and hashing cover both fields.
 */
package app.popup.menu;

import app.core2.BaseItem;
import text.ArgEncoder;

public final class SelectableItem extends BaseItem {
    public final String title;
    public final boolean isSelected;

    public SelectableItem(String title, boolean isSelected) {
        this.title = title;
        this.isSelected = isSelected;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SelectableItem)) return false;
        SelectableItem selectableItem = (SelectableItem) other;
        return this.title.equals(selectableItem.title) && this.isSelected == selectableItem.isSelected;
    }

    /**
     * Example: a title hash h gives h*961 + 1231 when selected and h*961 + 1237 when not, since
     * those are Boolean.hashCode's two values.
     */
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isSelected) + ((this.title.hashCode() * 31) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SelectableItem(title=");
        sb.append((Object) this.title);
        sb.append(", subtitle=");
        sb.append((Object) null);
        sb.append(", isSelected=");
        return ArgEncoder.appendAndFinish(sb, this.isSelected, ')');
    }
}
