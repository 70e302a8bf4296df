/*
 * Section title row of the LIST_TITLE kind that uses the title text as its id. Only the title
 * comes from the caller; the constructor fixes the color, top rounding and start margin. All four
 * fields still take part in equals, hashCode and toString.
 */
package app.list2;

import v5.Size2;


import theme.ColorRole;
import kotlin.jvm.internal.Intrinsics;

public final class ListTitleItem
extends ListItem
{
    /** List title */
    public final String title;

    /** List title text color */
    public final ColorRole titleColor;

    /** Top rounding */
    public final Size2 topRounding;

    /** Start margin */
    public final float startMargin;

    public ListTitleItem(String title)
    {
        // Type code is -1, and the id is title.toString(), so a null title throws
        // NullPointerException here.
        super(ItemType.LIST_TITLE.code(), title.toString());
        this.title = title;
        this.titleColor = ColorRole.Tint;
        this.topRounding = Size2.NORMAL;
        // The start margin is 20f in every item built by this constructor.
        this.startMargin = 20f;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this != other) {
            if (other instanceof ListTitleItem) {
                ListTitleItem obj = (ListTitleItem)other;

                // Color and rounding are compared by reference with ==. The margin uses
                // Float.compare, which treats two NaN values as equal and treats 0.0f and -0.0f as
                // different.
                if (Intrinsics.areEqual(title, obj.title) &&
                    titleColor == obj.titleColor &&
                    topRounding == obj.topRounding &&
                    Float.compare(startMargin, obj.startMargin) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // Runs a 31-multiplier chain over the title, color and rounding, then adds the margin's
        // Float.hashCode last.
        int iHashCode = ((((title.hashCode() * 31) + titleColor.hashCode()) * 31) + topRounding.hashCode()) * 31;
        return Float.hashCode(startMargin) + iHashCode;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("ListTitle(title=");
        sb.append(title);
        sb.append(", titleColor=");
        sb.append(titleColor);
        sb.append(", topRounding=");
        sb.append(topRounding);
        sb.append(", startMargin=");
        sb.append(startMargin);
        sb.append(')');
        return sb.toString();
    }
}
