/*
 * Drives drag-to-reorder for the owner's account list. During a drag, onMove moves one account in
 * a copy of the owner's list, stores the copy back and notifies the adapter. When the drag ends,
 * clearView undoes the drag's visual changes and calls onReordered on the owner with the final
 * order in place.
 */
package accountview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.tonorganizationae.wallet.R;

import java.util.Objects;
import java.util.WeakHashMap;


public final class ItemTouchCallback extends ItemTouchHelper.Callback {
    public final IconMenuItem owner;

    public ItemTouchCallback(IconMenuItem iconMenuItem) {
        this.owner = iconMenuItem;
    }

    // Restores the dragged item's elevation, offset and alpha.
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Objects.requireNonNull(recyclerView, "recyclerView");
        Objects.requireNonNull(viewHolder, "viewHolder");
        View view = viewHolder.itemView;
        // ItemTouchHelper keeps the pre-drag elevation under this tag. The elevation is restored
        // only if a Float is stored, and the tag is then cleared so a later drag does not reuse
        // it.
        Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag instanceof Float) {
            float elevation = ((Number) tag).floatValue();
            view.setElevation(elevation);
        }
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        view.setAlpha(1.0f);
        this.owner.onReordered();
    }

    /** Accounts are reordered by dragging in any direction; nothing is swiped away. */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        // Example: moving from 0 to 2 in [A, B, C] removes A to get [B, C], then inserts at 2 to
        // get [B, C, A].
        java.util.List accounts = new java.util.ArrayList(this.owner.accounts);
        accounts.add(to, accounts.remove(from));
        this.owner.accounts = accounts;
        this.owner.adapter.notifyItemMoved(from, to);
        return true;
    }

    /**
     * Empty because getMovementFlags allows no swipe directions.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
