/*
 * Immutable value holder that pairs a WalletAction with the icon and title shown for it;
 * ActionItemView reads the icon and title when it builds its children. equals, hashCode and
 * toString all cover the same three fields.
 */
package app.ui4;

import android.graphics.drawable.Drawable;

import app.camera.LogFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class ActionItem {
    public final Drawable icon;
    public final WalletAction identifier;
    public final String title;

    public ActionItem(WalletAction identifier, Drawable icon, String title) {
        this.identifier = identifier;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ActionItem)) return false;
        ActionItem item = (ActionItem) o;
        // Comparing identity is enough here because identifier is an enum constant.
        if (this.identifier != item.identifier) return false;
        if (!Intrinsics.areEqual(this.icon, item.icon)) return false;
        return Intrinsics.areEqual(this.title, item.title);
    }

    @Override
    public final int hashCode() {
        // Folds the three hashes with factor 31, as (identifier*31 + icon)*31 + title. icon and
        // title must be non-null here because their hashCode is called directly.
        int result = this.identifier.hashCode() * 31;
        int iconHash = (this.icon.hashCode() + result) * 31;
        return this.title.hashCode() + iconHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Item(identifier=");
        sb.append(this.identifier);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", title=");
        return LogFormatter.format(sb, this.title, ')');
    }
}
