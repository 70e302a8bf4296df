/*
 * Title and value row of the LIST_TITLE_VALUE kind, built from two SpannableStringBuilder texts.
 * Its id joins the string forms of both texts with an underscore, while equals and hashCode use
 * the text objects themselves.
 */
package app.list2;

import android.text.SpannableStringBuilder;
import kotlin.jvm.internal.Intrinsics;


public final class ListTitleValueItem
extends ListItem
{
    /** List title. */
    public final SpannableStringBuilder title;

    /** List value. */
    public final CharSequence value;

    public ListTitleValueItem(SpannableStringBuilder ssbTitle, SpannableStringBuilder ssbValue)
    {
        // Type code is -2. String concatenation gives an id such as "Fee_0.01" for title "Fee" and
        // value "0.01", and a null text appears as "null".
        super(ItemType.LIST_TITLE_VALUE.code(), ssbTitle + "_" + ssbValue);
        this.title = ssbTitle;
        this.value = ssbValue;
    }

    @Override
    public boolean equals(Object other)
    {
        if (this != other) {
            if (other instanceof ListTitleValueItem) {
                ListTitleValueItem obj = (ListTitleValueItem) other;

                if (Intrinsics.areEqual(title, obj.title) &&
                    Intrinsics.areEqual(value, obj.value))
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
        int iHashCode = title.hashCode() * 31;

        CharSequence charSequence = value;
        // The value may be null and then contributes 0, while the title is hashed directly.
        return iHashCode + (charSequence == null ? 0 : charSequence.hashCode());
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("ListTitleValue(title=");
        sb.append(title);
        sb.append(", value=");
        sb.append(value);
        sb.append(')');
        return sb.toString();
    }
}
