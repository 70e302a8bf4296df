package app.nav;

/** What the window's navigation transition is doing. */
public enum TransitionState {
    NONE,
    /** A present is waiting for the container's next layout before it can place the navigation. */
    PRESENT_WAITING_FOR_LAYOUT,
    PRESENTING,
    DISMISSING
}
