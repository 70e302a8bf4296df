package app.ui.item;

import android.view.View;

import c3.t1;

/**
 * This holder wraps the item view and adds no state of its own.
 */
public final class ItemViewHolder extends t1 {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
