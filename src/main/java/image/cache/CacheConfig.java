/*
 * Holds the bitmap factory and the two frame settings a cache is built from, and rejects a null
 * factory. The static instances map is shared by all instances, but nothing in this class reads or
 * writes it.
 */
package image.cache;

import java.util.concurrent.ConcurrentHashMap;

import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;

import kotlin.jvm.internal.Intrinsics;

public final class CacheConfig {
    public static final ConcurrentHashMap instances = new ConcurrentHashMap();
    public final PlatformBitmapFactory bitmapFactory;
    public final int frameCount;
    public final int frameSize;

    public CacheConfig(PlatformBitmapFactory platformBitmapFactory, int frameCount, int frameSize) {
        Intrinsics.checkNotNullParameter(platformBitmapFactory, "platformBitmapFactory");
        this.bitmapFactory = platformBitmapFactory;
        this.frameCount = frameCount;
        this.frameSize = frameSize;
    }
}
