package app.wallet.ui2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a category's list of sites: the last item keeps the window's bottom inset below it,
 * so it can be scrolled clear of the system bar. The screen swaps it for a new one whenever the
 * inset changes.
 */
public final class NftItemFragment extends RecyclerView.ItemDecoration {
    public final int bottomInset;

    public NftItemFragment(int bottomInset) {
        this.bottomInset = bottomInset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1) {
            outRect.bottom = this.bottomInset;
        }
    }
}
