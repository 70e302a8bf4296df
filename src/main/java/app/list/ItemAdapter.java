/*
 * Backs a RecyclerView with rows held by an AsyncListDiffer. submitList hands lists to the differ,
 * and getItemCount, getItem and getItemViewType all read the differ's current list. View types
 * come from each ListItem's type field. Subclasses create holders through createHolder, which must
 * return an ItemHolder because the recycle and detach hooks cast to it. Those hooks clear the
 * holder's item when its view is recycled or leaves the window.
 */
package app.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;

import app.list2.ListItem;

import java.util.List;


import app.render.pipeline.PasscodeFragment;
import kotlin.jvm.internal.Intrinsics;

public abstract class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final AsyncListDiffer<ListItem> differ;

    public ItemAdapter() {
        // This object is given to the config builder as the per-item rule used when two lists are
        // compared.
        final var diffCallback = new PasscodeFragment(0);
        // AsyncDifferConfig creates one pool of two threads, shared by every adapter instance.
        final var config = new AsyncDifferConfig.Builder<ListItem>(diffCallback).build();
        // AdapterListUpdateCallback turns each diff result into this adapter's notifyItem calls,
        // delivered on the main thread.
        differ = new AsyncListDiffer<>(new AdapterListUpdateCallback(this), config);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        ((ItemHolder) holder).item = null;
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView unused) {
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        final var h = (ItemHolder) holder;
        Intrinsics.checkNotNullParameter(h, "holder");
        h.item = null;
    }

    @Override
    public final int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public final int getItemViewType(int position) {
        return getItem(position).type;
    }

    public final ListItem getItem(int position) {
        final var list = differ.getCurrentList();
        // Throws for a position outside the current list, so positions must match the list that
        // getItemCount reported.
        final var obj = list.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        return (ListItem) obj;
    }

    public final void submitList(final List list) {
        // Passing the same list instance again does nothing; a null list clears the rows; the
        // first list is inserted whole; later ones are diffed on the background pool.
        differ.submitList(list);
    }

    public abstract ItemHolder createHolder(ViewGroup parent, int viewType);
}
