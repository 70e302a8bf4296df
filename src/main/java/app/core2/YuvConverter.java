package app.core2;

import android.graphics.Bitmap;
import android.media.Image;
import android.os.Build;

import java.nio.ByteBuffer;

/**
 * Converts an input image (an ARGB bitmap or YUV_420_888 planes)
 * into an NV21 (Y plane + interleaved VU) ByteBuffer.
 */
public abstract class YuvConverter {

    /**
     * Converts an input image to an NV21 ByteBuffer.
     *
     * @param workSpec the input image data, must not be null
     * @return NV21 ByteBuffer
     * @throws MlKitException if the format is unsupported
     */
    public static ByteBuffer toYuvBuffer(com.google.mlkit.vision.common.InputImage workSpec) {
        // Format -1 marks bitmap input and 35 is YUV_420_888 planes. Other values besides the two
        // handled next throw MlKitException with code 13.
        int format = workSpec.getFormat();
        if (format == -1) {
            Bitmap mBitmap = workSpec.getBitmapInternal();
            com.google.android.gms.common.internal.Preconditions.checkNotNull(mBitmap);
            // getPixels is not allowed on HARDWARE bitmaps, so on API 26+ they are first copied to
            // ARGB_8888.
            Bitmap bitmap = Build.VERSION.SDK_INT >= 26
                    && mBitmap.getConfig() == Bitmap.Config.HARDWARE
                    ? mBitmap.copy(Bitmap.Config.ARGB_8888, mBitmap.isMutable())
                    : mBitmap;

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int ySize = width * height;
            int[] pixels = new int[ySize];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            // Chroma sizes round up so odd dimensions keep a sample for the last row or column. A
            // 5x3 bitmap gives 15 Y bytes plus 3x2 VU pairs of 12 bytes, 27 in total.
            int halfHeight = (int) Math.ceil(height / 2.0);
            int uvSize = (int) Math.ceil(width / 2.0);
            int uvPlaneSize = uvSize * halfHeight * 2;
            int totalSize = ySize + uvPlaneSize;

            // Only absolute puts are used, so the returned buffer's position stays 0.
            ByteBuffer directByteBuffer = ByteBuffer.allocateDirect(totalSize);
            int yIndex = 0;
            int uvIndex = ySize;
            int pixelIndex = 0;

            for (int y = 0; y < height; ++y) {
                for (int x = 0; x < width; ++x) {
                    int pixel = pixels[pixelIndex];
                    int blue = pixel & 255;
                    int red = pixel >> 16 & 255;
                    int green = pixel >> 8 & 255;

                    // Y component using BT.601 coefficients
                    int computedY = red * 66 + 128 + green * 129 + blue * 25 >> 8;
                    directByteBuffer.put(yIndex, (byte) Math.min(255, computedY + 16));
                    yIndex++;

                    // Chroma subsampling: compute V/U every 2 pixels in each direction
                    if (y % 2 == 0 && pixelIndex % 2 == 0) {
                        // V is written before U, as NV21 orders them.
                        int v = (red * 112 - green * 94 - blue * 18 + 128 >> 8) + 128;
                        directByteBuffer.put(uvIndex++, (byte) Math.min(255, v));
                        int u = (red * -38 - green * 74 + blue * 112 + 128 >> 8) + 128;
                        directByteBuffer.put(uvIndex++, (byte) Math.min(255, u));
                    }
                    pixelIndex++;
                }
            }
            return directByteBuffer;
        } else if (format == 17 || format == 842094169) {
            // the null check always fails for these formats
            com.google.android.gms.common.internal.Preconditions.checkNotNull(null);
            throw null;
        } else if (format != 35) {
            throw sneakyThrow(new com.google.mlkit.common.MlKitException("Unsupported image format", 13));
        } else {
            Image.Plane[] planes = workSpec.getPlanes();
            com.google.android.gms.common.internal.Preconditions.checkNotNull(planes);
            int width = workSpec.getWidth();
            int height = workSpec.getHeight();
            int ySize = width * height;
            // This assumes even width and height. A 640x480 image gives 307200 Y bytes plus 153600
            // VU bytes, 460800 in total.
            int quarter = ySize / 4;
            int totalSize = quarter + quarter + ySize;
            byte[] nv21 = new byte[totalSize];
            Image.Plane uPlane = planes[1];
            ByteBuffer uBuffer = uPlane.getBuffer();
            Image.Plane vPlane = planes[2];
            ByteBuffer vBuffer = vPlane.getBuffer();
            // Position and limit are shifted only for the comparison and are restored right after,
            // so the copies start from the original positions.
            int position = vBuffer.position();
            int limit = uBuffer.limit();
            vBuffer.position(position + 1);
            uBuffer.limit(limit - 1);
            // the chroma planes already hold interleaved VU data when the V plane, shifted by one byte, matches the U plane
            boolean vuInterleaved = vBuffer.remaining() == ((ySize * 2) / 4) - 2 && vBuffer.compareTo(uBuffer) == 0;
            vBuffer.position(position);
            uBuffer.limit(limit);
            if (vuInterleaved) {
                planes[0].getBuffer().get(nv21, 0, ySize);
                // One V byte followed by ySize/2 - 1 bytes of the U buffer gives the VU sequence
                // NV21 expects.
                vPlane.getBuffer().get(nv21, ySize, 1);
                uPlane.getBuffer().get(nv21, ySize + 1, ((ySize * 2) / 4) - 1);
            } else {
                // For separate planes, V goes to even offsets from ySize and U to odd offsets from
                // ySize + 1.
                copyPlane(planes[0], width, height, nv21, 0, 1);
                copyPlane(uPlane, width, height, nv21, ySize + 1, 2);
                copyPlane(vPlane, width, height, nv21, ySize, 2);
            }
            return ByteBuffer.wrap(nv21);
        }
    }

    /**
     * Copies the bytes of a plane into {@code out}, starting at {@code outIndex}
     * and advancing by {@code outStride} after each byte.
     */
    public static final void copyPlane(Image.Plane plane, int width, int height, byte[] out, int outIndex, int outStride) {
        ByteBuffer buffer = plane.getBuffer();
        buffer.rewind();
        int limit = buffer.limit();
        int rowStride = plane.getRowStride();
        // The row count rounds up because the last row may be shorter than rowStride. A limit of
        // 153599 with rowStride 640 gives 240 rows.
        int roundedLimit = (limit + rowStride) - 1;
        int rowCount = roundedLimit / plane.getRowStride();
        if (rowCount != 0) {
            // Columns per row scale width by the vertical subsampling. A height of 480 over 240
            // rows gives 640 / 2 = 320.
            int pixelsPerRow = width / (height / rowCount);
            int rowStart = 0;
            for (int row = 0; row < rowCount; row++) {
                int index = rowStart;
                for (int column = 0; column < pixelsPerRow; column++) {
                    out[outIndex] = buffer.get(index);
                    outIndex += outStride;
                    index += plane.getPixelStride();
                }
                rowStart += plane.getRowStride();
            }
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
