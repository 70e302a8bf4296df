package app.ui3;

import app.nav.BaseScreenController;

/** A screen's list with elastic over-scroll (see ContainerView). */
public class OverScrollRecyclerView extends ContainerView {

    public OverScrollRecyclerView(BaseScreenController controller) {
        super(controller);
    }

    /** How far the list may be pulled past its top, in pixels. */
    public float maxOverscrollOffset;

    public final void setMaxOverscrollOffset(float maxOverscrollOffset) {
        this.maxOverscrollOffset = maxOverscrollOffset;
    }
}
