/*
 * Wraps a single piece of alert text as a list item of the ALERT kind, with equality and hashing
 * taken from that text alone.
 */
package app.list2;

import kotlin.jvm.internal.Intrinsics;


public final class AlertItem
extends ListItem
{
    /** Alert text. */
    public final CharSequence text;

    public AlertItem(CharSequence text)
    {
        // Type code is -7, from ALERT's ordinal 6, and no id is given.
        super(ItemType.ALERT.code(), null);
        this.text = text;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AlertItem)) {
            return false;
        }
        AlertItem alertItem = (AlertItem) other;
        if (!Intrinsics.areEqual(text, alertItem.text)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // Matches equals, which also looks only at the text.
        return text.hashCode();
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("Alert(text=");
        sb.append(text);
        sb.append(')');
        return sb.toString();
    }
}
