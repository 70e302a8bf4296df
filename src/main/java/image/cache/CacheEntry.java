/*
 * Pairs a frame cache with a Date timestamp, both set once in the constructor.
 */
package image.cache;

import java.util.Date;

public final class CacheEntry {
    public final FrameCache engine;
    public final Date timestamp;

    public CacheEntry(FrameCache engine, Date timestamp) {
        this.engine = engine;
        this.timestamp = timestamp;
    }
}
