package frames;

/** The most frames an animation may keep, with the loader state whose count it bounds. */
public final class FrameBudget {
    public final int maxFrames;
    public final FrameLoaderState loaderState;

    public FrameBudget(int maxFrames, FrameLoaderState loaderState) {
        this.maxFrames = maxFrames;
        this.loaderState = loaderState;
    }
}
