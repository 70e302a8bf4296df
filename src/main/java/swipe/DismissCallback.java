package swipe;

import androidx.recyclerview.widget.RecyclerView;

import scroll.ScrollListener;

public final class DismissCallback extends ScrollListener {

    /**
     * Scroll state changes are ignored; nothing reacts here.
     */
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
    }
}
