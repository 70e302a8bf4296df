/*
 * Wraps a cached frame's bitmap reference; isRendering marks it as being drawn into, so lookups
 * skip it.
 */
package image.cache;

import com.facebook.common.references.CloseableReference;

public final class CachedFrame {
    public final CloseableReference bitmap;
    public boolean isRendering;

    public CachedFrame(CloseableReference bitmap) {
        this.bitmap = bitmap;
    }
}
