/*
 * Represents a text row of the EXPANDABLE_TEXT kind whose id is the text itself, so two items with
 * the same text share an id and also compare equal.
 */
package app.list2;

import kotlin.jvm.internal.Intrinsics;


public final class ExpandableTextItem
extends ListItem
{
    /** Item text */
    public final String text;

    public ExpandableTextItem(String text)
    {
        // Type code is -8, and the text passes to the superclass as the id before the null check
        // below runs.
        super(ItemType.EXPANDABLE_TEXT.code(), text);
        // A null text is rejected here with an exception, so hashCode and toString can use the
        // text directly.
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExpandableTextItem)) {
            return false;
        }
        ExpandableTextItem expandableTextItem = (ExpandableTextItem) other;
        if (!Intrinsics.areEqual(text, expandableTextItem.text)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        return text.hashCode();
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("ExpandableText(text=");
        sb.append(text);
        sb.append(')');
        return sb.toString();
    }
}
