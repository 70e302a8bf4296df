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

    /** The px of its next bounce back the list skips, after the sheet above it changed mode. */
    public int bounceBackSkipValue;

    public final void setBounceBackSkipValue(int value) {
        this.bounceBackSkipValue = value;
    }
}
