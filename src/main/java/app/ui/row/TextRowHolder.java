/*
 * A list item holder whose view is a full-width `InfoTextView`, created from the parent's context.
 * `bind` shows the item's text.
 */
package app.ui.row;

import android.content.Context;
import android.view.ViewGroup;

import app.core.DensityUtils;

import app.list.ItemHolder;

import app.list2.ListItem;

import app.list2.TextItem;

import app.text.InfoTextView;

public final class TextRowHolder extends ItemHolder {

    public final InfoTextView textView;

    public TextRowHolder(ViewGroup parent) {
        this(createTextView(parent));
    }

    private TextRowHolder(InfoTextView textView) {
        super(textView);
        this.textView = textView;
    }

    private static InfoTextView createTextView(ViewGroup parent) {
        Context context = parent.getContext();
        // The text view is built with a 16dp value in pixels plus the constants 46 and 1.
        InfoTextView textView = new InfoTextView(context, null, 0, DensityUtils.toPxFloat(16), 46, 1);
        textView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        return textView;
    }

    @Override
    public final void bind(ListItem item) {
        // The cast fails for anything that is not a `TextItem`, so this holder may only be bound
        // to text items.
        TextItem row = (TextItem) item;
        textView.setText(row.text);
    }
}
