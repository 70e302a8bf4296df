package app.ui3;

import app.nav.BaseScreenController;

/** A screen's list with elastic over-scroll (see ContainerView). */
public class OverScrollRecyclerView extends ContainerView {

    public OverScrollRecyclerView(BaseScreenController controller) {
        super(controller);
    }
}
