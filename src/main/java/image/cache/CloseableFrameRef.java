package image.cache;

import java.io.Closeable;

import refs.CloseableFrame;

/**
 * Pairs the index actually found with its bitmap. close() releases bitmapRef itself, not a clone.
 */
public final class CloseableFrameRef implements Closeable {
    public final int frameIndex;
    public final CloseableFrame bitmapRef;

    public CloseableFrameRef(int frameIndex, CloseableFrame bitmapRef) {
        this.frameIndex = frameIndex;
        this.bitmapRef = bitmapRef;
    }

    @Override
    public final void close() {
        this.bitmapRef.close();
    }
}
