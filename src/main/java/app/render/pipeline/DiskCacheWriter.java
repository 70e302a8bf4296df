package app.render.pipeline;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.common.logging.FLog;
import com.facebook.imagepipeline.cache.StagingArea;
import com.facebook.imagepipeline.image.EncodedImage;

import java.io.IOException;
import java.io.InputStream;

/**
 * Writes encoded images into the disk cache. Images waiting to be written are held in {@code
 * callbacks} (the staging area) until the write is done.
 */
public final class DiskCacheWriter {
    public final FileCache fileCache;
    public final StagingArea callbacks;

    public DiskCacheWriter(FileCache fileCache, StagingArea callbacks) {
        this.fileCache = fileCache;
        this.callbacks = callbacks;
    }

    /** A failed write is logged and the image stays out of the disk cache. */
    public void write(CacheKey key, EncodedImage image) {
        try {
            fileCache.insert(key, out -> {
                InputStream in = image.getInputStream();
                if (in == null) {
                    throw new IOException("No input stream for " + key);
                }
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            });
        } catch (IOException e) {
            FLog.w(DiskCacheWriter.class, e, "Failed to write to disk-cache for key %s", key.getUriString());
        }
    }
}
