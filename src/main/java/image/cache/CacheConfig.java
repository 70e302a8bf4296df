package image.cache;

import java.util.concurrent.ConcurrentHashMap;

import bitmaps.BitmapAllocator;

import wl.i;

/**
 * Settings for a frame cache: an allocator plus frameCount and frameSize, all fixed at
 * construction. instances is a single map shared by the class.
 */
public final class CacheConfig {
    public static final ConcurrentHashMap instances = new ConcurrentHashMap();
    public final BitmapAllocator bitmapFactory;
    public final int frameCount;
    public final int frameSize;

    public CacheConfig(BitmapAllocator platformBitmapFactory, int frameCount, int frameSize) {
        i.f(platformBitmapFactory, "platformBitmapFactory");
        this.bitmapFactory = platformBitmapFactory;
        this.frameCount = frameCount;
        this.frameSize = frameSize;
    }
}
