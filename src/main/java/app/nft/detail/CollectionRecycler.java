package app.nft.detail;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/** The scrolling list of the detail page; a new layout of the page re-lays its rows. */
public final class CollectionRecycler extends RecyclerView {
    public final NftDetailView owner;

    public CollectionRecycler(Context context, NftDetailView owner) {
        super(context);
        this.owner = owner;
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            post(new DelayedTask(this.owner, 1));
        }
    }
}
