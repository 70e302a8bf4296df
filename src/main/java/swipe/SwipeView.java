package swipe;

import app.ui3.ContainerView;

/**
 * The SwipeController that some lists hold under this name.
 */
public final class SwipeView extends SwipeController {
    public SwipeView(ContainerView view) {
        super(view);
    }
}
