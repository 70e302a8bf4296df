/*
 * Pairs the index of a cached frame with its bitmap reference. close releases that reference
 * itself, not a clone of it.
 */
package image.cache;

import java.io.Closeable;

import com.facebook.common.references.CloseableReference;

public final class CloseableFrameRef implements Closeable {
    public final int frameIndex;
    public final CloseableReference bitmapRef;

    public CloseableFrameRef(int frameIndex, CloseableReference bitmapRef) {
        this.frameIndex = frameIndex;
        this.bitmapRef = bitmapRef;
    }

    @Override
    public final void close() {
        this.bitmapRef.close();
    }
}
