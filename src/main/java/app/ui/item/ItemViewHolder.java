/*
 * Wraps an item view in a plain RecyclerView holder that adds no fields or binding logic.
 */
package app.ui.item;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
