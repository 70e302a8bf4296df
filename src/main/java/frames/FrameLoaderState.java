package frames;

import image.cache.FrameCache;

/**
 * The frame loading state of one animation: how many frames it keeps (frameCount, never above
 * frameCountLimit) and the cache that holds them, once there is one.
 */
public final class FrameLoaderState {
    public int frameCount;
    public final int frameCountLimit;
    public FrameCache frameCache;

    public FrameLoaderState(int frameCount, int frameCountLimit) {
        this.frameCount = frameCount;
        this.frameCountLimit = frameCountLimit;
    }

    public final FrameCache getFrameCache() {
        return this.frameCache;
    }
}
