/*
 * Callbacks a RecyclerView-backed list calls to get the item count, create cell views and item
 * holders, bind a cell to an index path and get per-section spacing. The section title has a
 * default of null, so implementers may leave it out.
 */
package app.nav;

import androidx.recyclerview.widget.RecyclerView;

import app.text.span.IndexPath;
import app.ui3.CellHolder;
import app.ui3.CellView;
import app.ui3.IndexHolder;

public interface SheetRecyclerCallbacks {
    int getItemCount(RecyclerView rv);
    CellView createViewHolder(RecyclerView rv, IndexHolder iptr);
    IndexHolder createItemHolder(RecyclerView rv, IndexPath ip);
    void bindViewHolder(RecyclerView rv, CellHolder holder, IndexPath ip);
    int getItemSpacing(RecyclerView rv, int section);
    default String getSectionTitle(RecyclerView rv, IndexPath ip) { return null; }
}
