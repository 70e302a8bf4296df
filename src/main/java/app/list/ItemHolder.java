/*
 * Row view holder that keeps the ListItem it shows; subclasses render it in bind.
 */
package app.list;

import android.view.View;


import app.list2.ListItem;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemHolder extends RecyclerView.ViewHolder {
    public ListItem item;

    public ItemHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(ListItem item);
}
