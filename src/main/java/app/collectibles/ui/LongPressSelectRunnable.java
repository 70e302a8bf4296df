/*
 * Starts a drag on whatever grid item lies under a stored point, in container coordinates. The
 * touch listener posts it after movement dismisses a popup. If no child is under the point, run
 * does nothing.
 */
package app.collectibles.ui;

import android.view.View;

public final class LongPressSelectRunnable implements Runnable {
    public final CollectionFragment fragment;
    public final float x;
    public final float y;

    public LongPressSelectRunnable(CollectionFragment fragment, float x, float y) {
        this.fragment = fragment;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        float y = this.y;
        CollectionFragment fragment = this.fragment;
        View child = fragment.getContainerView().findChildViewUnder(this.x, y);
        if (child == null) {
            return;
        }
        fragment.getTouchDispatcher().startDrag(fragment.getContainerView().getChildViewHolder(child));
    }
}
