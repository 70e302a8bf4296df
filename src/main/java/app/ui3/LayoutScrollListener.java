package app.ui3;

/** The scroll tracker of an account list (see ScrollTracker). */
public class LayoutScrollListener extends ScrollTracker {

    public LayoutScrollListener(ContainerView containerView) {
        super(containerView);
    }
}
