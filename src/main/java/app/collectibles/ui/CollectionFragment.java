package app.collectibles.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.nav.BaseScreenController;

/**
 * The screen of one collectibles tab: a grid of the tab's items (AssetsLayoutManager lays it out,
 * with vertical scrolling off in THUMB mode). reset scrolls back to the first item and drops the
 * shown rows so the next refresh starts from a cleared list; reload binds the rows again.
 */
public class CollectionFragment extends BaseScreenController {
    public ThumbMode thumbMode;
    public final RecyclerView recyclerView;

    public CollectionFragment(Context context, ThumbMode thumbMode) {
        super(context);
        this.thumbMode = thumbMode;
        this.recyclerView = new RecyclerView(context);
        this.recyclerView.setId(View.generateViewId());
    }

    @Override
    public void setupViews() {
        super.setupViews();
        getContainer().addView(recyclerView, new ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    public String getScreenName() {
        return "CollectionFragment";
    }

    /** The id of the view holding the tab's content. */
    public final int getContentId() {
        return recyclerView.getId();
    }

    public final void reset() {
        recyclerView.scrollToPosition(0);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            recyclerView.getRecycledViewPool().clear();
            adapter.notifyDataSetChanged();
        }
    }

    public final void reload() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
