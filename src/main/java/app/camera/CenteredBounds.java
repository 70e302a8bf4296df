package app.camera;

/**
 * State of an image analyzer: whether it is attached, its target rotation, and whether rotation is
 * ignored (frames are then passed on unrotated).
 */
public final class CenteredBounds {
    public volatile boolean attached;
    public volatile boolean ignoreRotation;
    public volatile int rotation;
}
