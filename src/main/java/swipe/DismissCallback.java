/*
 * A scroll listener whose scroll-state callback ignores every change.
 */
package swipe;

import androidx.recyclerview.widget.RecyclerView;


public final class DismissCallback extends RecyclerView.OnScrollListener {

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
    }
}
