/*
 * Value holding a wallet action together with the icon and title that display it. Equality,
 * hashing and the text form all cover all three fields.
 */
package app.ui4;

import app.camera.LogFormatter;

import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

public final class ListItem {
    public final WalletAction identifier;
    public final Drawable icon;
    public final String title;

    public ListItem(WalletAction walletAction, Drawable drawable, String str) {
        this.identifier = walletAction;
        this.icon = drawable;
        this.title = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListItem)) {
            return false;
        }
        // The identifier is compared by reference, while icon and title are compared with the
        // null-tolerant Intrinsics.areEqual.
        ListItem listItem = (ListItem) obj;
        if (this.identifier != listItem.identifier) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, listItem.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, listItem.title)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (identifier * 31 + icon) * 31 + title. Items that are equal by
        // equals share all three fields and so get the same hash.
        return this.title.hashCode() + ((this.icon.hashCode() + (this.identifier.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Prints as Item(identifier=..., icon=..., title=...), with LogFormatter.finish appending
        // the title and the closing parenthesis.
        StringBuilder sb = new StringBuilder("Item(identifier=");
        sb.append(this.identifier);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", title=");
        return LogFormatter.finish(sb, this.title, ')');
    }
}
