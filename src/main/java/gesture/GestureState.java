package gesture;

/**
 * Load state of a zoomable image: notified is set once the view was told its image is there, and
 * reset when the image is released.
 */
public final class GestureState {
    public boolean notified;

    public final void reset() {
        this.notified = false;
    }
}
