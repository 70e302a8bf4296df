/*
 * Wraps styled amount text as a list row with view type 0, using the plain characters as its id.
 * Equality and the hash rest on the text alone.
 */
package app.history;

import android.text.SpannableStringBuilder;

import app.list2.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyAmountItem extends ListItem {

    public final SpannableStringBuilder text;


    public CurrencyAmountItem(SpannableStringBuilder text) {
        // toString drops the spans, so two amounts with the same characters but different styling
        // share an id.
        super(0, text.toString());
        this.text = text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CurrencyAmountItem)) return false;
        CurrencyAmountItem that = (CurrencyAmountItem) other;
        if (!Intrinsics.areEqual(text, that.text)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = text.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CurrencyAmount(");
        builder.append("text=");
        builder.append(text);
        builder.append(')');
        return builder.toString();
    }
}
