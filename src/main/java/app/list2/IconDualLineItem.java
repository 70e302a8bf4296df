/*
 * Models a row with an image, a title and a subtitle plus an optional clickable ItemList, under
 * the ICON_DUAL_LINE kind with no id. An int flag passed to the constructor can drop the clickable
 * list. equals compares the four stored fields and allows null in each. hashCode and toString also
 * fold in fixed values for allowSeparator, id and isSensitiveData, none of which is held in a
 * field.
 */
package app.list2;

import app.chain.view.ImageContent;

import app.display.ColorMath;
import kotlin.jvm.internal.Intrinsics;


public final class IconDualLineItem
extends ListItem
{
    /** List item image content. */
    public final ImageContent image;

    /** List item texts. */
    public final CharSequence title, subtitle;

    public final ItemList clickable;


    public IconDualLineItem(
            ImageContent image,
            CharSequence title,
            CharSequence subtitle,
            ItemList clickable,
            int i)
    {
        super(ItemType.ICON_DUAL_LINE.code(), null);

        // When bit 0x40 of i is set, the clickable argument is discarded and null is stored. For
        // example, i = 0x40 gives null, while i = 0 or i = 0x3F keeps the list.
        ItemList clickable2 = (i & 0x40) != 0 ? null : clickable;

        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
        this.clickable = clickable2;
    }


    @Override
    public boolean equals(Object other)
    {
        if (this != other) {
            if (other instanceof IconDualLineItem) {
                IconDualLineItem obj = (IconDualLineItem) other;

                if (Intrinsics.areEqual(image, obj.image) &&
                    Intrinsics.areEqual(title, obj.title) &&
                    Intrinsics.areEqual(subtitle, obj.subtitle) &&
                    Intrinsics.areEqual(clickable, obj.clickable))
                {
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
        ImageContent imageContent = image;
        int iHashCode = 0;
        // Each nullable field contributes 0 when it is null, and the running total is then
        // multiplied by 31.
        int iHashCode2 = (imageContent == null ? 0 : imageContent.hashCode()) * 31;

        CharSequence charSequence = title;
        int iHashCode3 = (iHashCode2 + (charSequence == null ? 0 : charSequence.hashCode())) * 31;

        CharSequence charSequence2 = subtitle;
        // After the subtitle, two constant false values are mixed in through
        // ColorMath.appendBooleanHash, matching the fixed false entries that toString prints.
        iHashCode3 = ColorMath.appendBooleanHash(ColorMath.appendBooleanHash((iHashCode3 + (charSequence2 == null ? 0 : charSequence2.hashCode())) * 31, 961, false), 31, false);
        ItemList clickableList = clickable;
        if (clickableList != null) {
            // Uses the wrapped list's hash, which is the same value ItemList.hashCode returns, or
            // 0 when clickable is null.
            iHashCode = clickableList.items.hashCode();
        }

        return iHashCode3 + iHashCode;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("IconDualLine(image=");
        sb.append(image);
        sb.append(", title=");
        sb.append(title);
        sb.append(", subtitle=");
        sb.append(subtitle);
        sb.append(", allowSeparator=");
        // The allowSeparator, id and isSensitiveData entries print as false, null and false for
        // every item, since no field stores them.
        sb.append(false);
        sb.append(", id=");
        sb.append((String) null);
        sb.append(", isSensitiveData=");
        sb.append(false);
        sb.append(", clickable=");
        sb.append(clickable);
        sb.append(')');
        return sb.toString();
    }
}
