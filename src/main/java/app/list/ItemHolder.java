package app.list;

import android.view.View;

import c3.t1;

import app.list2.ListItem;

/**
 * item holds the bound row; the adapter resets it to null in two callbacks.
 */
public abstract class ItemHolder extends t1 {
    public ListItem item;

    public ItemHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(ListItem item);
}
