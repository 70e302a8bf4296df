/*
 * Plain text row of the TEXT kind whose id is the text. The caller supplies the text, padding and
 * font, and the constructor fixes gravity, text color and size. All six fields take part in
 * equals, hashCode and toString, and the boxed gravity and size are compared by value.
 */
package app.list2;

import android.graphics.RectF;
import android.graphics.Typeface;


import theme.ColorRole;
import kotlin.jvm.internal.Intrinsics;

/**
 * Regular text list item
 */
public final class TextItem
extends ListItem
{
    /** Item title */
    public final String text;

    /** Item padding */
    public final RectF padding;

    public final Integer gravity;

    /** Custom font */
    public final Typeface font;
    public final ColorRole textColor;
    public final Float textSize;


    public TextItem(String text, RectF padding, Typeface font)
    {
        // Type code is -4, from TEXT's ordinal 3.
        super(ItemType.TEXT.code(), text);

        this.text = text;
        this.padding = padding;
        // Gravity, text color and text size are the same constants for every item built by this
        // constructor, so items differ only by text, padding and font.
        this.gravity = 17;
        this.font = font;
        this.textColor = ColorRole.SecondaryText;
        this.textSize = 14f;
    }


    @Override
    public boolean equals(Object other)
    {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextItem)) {
            return false;
        }
        TextItem textItem = (TextItem) other;
        if (!Intrinsics.areEqual(text, textItem.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(padding, textItem.padding)) {
            return false;
        }
        // Intrinsics.areEqual compares the boxed Integer and Float with equals rather than by
        // reference, and it accepts null on either side.
        if (!Intrinsics.areEqual(gravity, textItem.gravity)) {
            return false;
        }
        if (!Intrinsics.areEqual(font, textItem.font)) {
            return false;
        }
        if (textColor != textItem.textColor) {
            return false;
        }
        if (!Intrinsics.areEqual(textSize, textItem.textSize)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // The text and padding are hashed without a null check. Each of the four later fields adds
        // 0 when it is null, and each step is multiplied by 31.
        int result = text.hashCode() * 31;
        result = (padding.hashCode() + result) * 31;
        Integer num = this.gravity;
        result = (result + (num == null ? 0 : num.hashCode())) * 31;
        Typeface typeface = this.font;
        result = (result + (typeface == null ? 0 : typeface.hashCode())) * 31;
        ColorRole colorRole = this.textColor;
        result = (result + (colorRole == null ? 0 : colorRole.hashCode())) * 31;
        Float f = this.textSize;
        return result + (f == null ? 0 : f.hashCode());
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        // The label reads ListText and the padding is labelled paddingDp, so the log output does
        // not match the class or field names.
        sb.append("ListText(title=");
        sb.append(text);
        sb.append(", paddingDp=");
        sb.append(padding);
        sb.append(", gravity=");
        sb.append(gravity);
        sb.append(", font=");
        sb.append(font);
        sb.append(", textColor=");
        sb.append(textColor);
        sb.append(", textSize=");
        sb.append(textSize);
        sb.append(')');
        return sb.toString();
    }
}
