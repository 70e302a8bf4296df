package app.nav;

/** How a navigation enters: sliding up from below, or scaling in at its place. */
public enum PresentAnimation {
    DEFAULT,
    SCALE_IN
}
