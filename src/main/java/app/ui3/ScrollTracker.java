package app.ui3;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the vertical scroll offset of one list, so it can be read without asking the layout
 * manager; a list back at its top reads 0.
 */
public class ScrollTracker extends RecyclerView.OnScrollListener {

    public final ContainerView containerView;
    public int scrollOffset;

    public ScrollTracker(ContainerView containerView) {
        this.containerView = containerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        scrollOffset = recyclerView.computeVerticalScrollOffset();
    }

    public final boolean isAtTop() {
        return scrollOffset <= 0;
    }
}
