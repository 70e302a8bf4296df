/*
 * Wraps a platform Image so CameraX code can handle it as an ImageProxy. Size, format, crop
 * rectangle and closing are passed straight to the platform image on each call. The planes and the
 * image info are built once in the constructor, so later calls return the same objects.
 */
package app.camera;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImmutableImageInfo;
import androidx.camera.core.impl.TagBundle;

import java.nio.ByteBuffer;

/** A platform camera Image seen as a CameraX ImageProxy. */
public final class WrappedMediaImage implements ImageProxy {
    private final Image image;
    private final PlaneProxy[] planes;
    private final ImageInfo imageInfo;

    public WrappedMediaImage(Image image) {
        this.image = image;
        // Each platform plane is wrapped once here, so getPlanes hands back the same array on
        // every call; a null plane array becomes an empty array rather than null.
        Image.Plane[] platformPlanes = image.getPlanes();
        if (platformPlanes != null) {
            this.planes = new PlaneProxy[platformPlanes.length];
            for (int i = 0; i < platformPlanes.length; i++) {
                this.planes[i] = new WrappedPlane(platformPlanes[i]);
            }
        } else {
            this.planes = new PlaneProxy[0];
        }
        // Only the timestamp comes from the image, read once here; the tag bundle is empty and the
        // other values are fixed, including an identity matrix.
        this.imageInfo = ImmutableImageInfo.create(TagBundle.emptyBundle(), image.getTimestamp(), 0, new Matrix(), 0);
    }

    @Override
    public void close() {
        // Closing the platform image also ends the use of the planes and buffers handed out by
        // getPlanes.
        this.image.close();
    }

    @Override
    public Rect getCropRect() {
        return this.image.getCropRect();
    }

    @Override
    public void setCropRect(Rect rect) {
        this.image.setCropRect(rect);
    }

    @Override
    public int getFormat() {
        return this.image.getFormat();
    }

    @Override
    public int getHeight() {
        return this.image.getHeight();
    }

    @Override
    public int getWidth() {
        return this.image.getWidth();
    }

    @Override
    public PlaneProxy[] getPlanes() {
        return this.planes;
    }

    @Override
    public ImageInfo getImageInfo() {
        return this.imageInfo;
    }

    @Override
    public Image getImage() {
        return this.image;
    }

    /**
     * Passes row stride, pixel stride and buffer straight through to the wrapped platform plane.
     */
    private static final class WrappedPlane implements PlaneProxy {
        private final Image.Plane plane;

        WrappedPlane(Image.Plane plane) {
            this.plane = plane;
        }

        @Override
        public int getRowStride() {
            return this.plane.getRowStride();
        }

        @Override
        public int getPixelStride() {
            return this.plane.getPixelStride();
        }

        @Override
        public ByteBuffer getBuffer() {
            return this.plane.getBuffer();
        }
    }
}
