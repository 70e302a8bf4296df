package app.nft.detail;

import android.view.View;

import app.history.ItemListAdapter;
import app.list2.ListItem;
import app.list2.ListItemAction;

/**
 * Click listener of a clickable row of an ItemListAdapter: runs the item's action on the item.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final ItemListAdapter adapter;
    public final int position;
    public final ListItem item;
    public final ListItemAction action;

    public ItemClickListener(ItemListAdapter adapter, int position, ListItem item, ListItemAction action) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        action.perform(item);
    }
}
