package image.cache;

import refs.CloseableFrame;

/**
 * One cache slot. isRendering is set while its bitmap is redrawn, so lookups skip it.
 */
public final class CachedFrame {
    public final CloseableFrame bitmap;
    public boolean isRendering;

    public CachedFrame(CloseableFrame bitmap) {
        this.bitmap = bitmap;
    }
}
