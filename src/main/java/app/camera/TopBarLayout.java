package app.camera;

/** Tells whether a scrolling container is at its top or bottom edge. */
public interface TopBarLayout {
    boolean isScrolledToTop();

    boolean isScrolledToBottom();
}
