/*
 * Wraps a single lazily built view as the one row of a RecyclerView: the count is fixed at 1, the
 * holder is made from that same view, and binding does nothing because the row has no per-position
 * data.
 */
package app.nft.detail;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;

/** Shows the page's one content view (built on first use) as the single row of the list. */
public final class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Lazy content;

    public CollectionAdapter(Lazy content) {
        this.content = content;
    }

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = (View) this.content.getValue();
        // A View can have only one parent, so if an earlier holder left it attached, it is
        // detached first; otherwise the RecyclerView would throw when adding it.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
