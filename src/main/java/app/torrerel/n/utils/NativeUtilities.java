package app.torrerel.n.utils;

import android.graphics.Bitmap;

/**
 * Pixel helpers of the animated passcode and lock backgrounds. {@link #a} renders the four-colour
 * gradient: each colour sits at a point that moves along a fixed ring of eight positions, the
 * phase picks the current position and progress slides towards the next one, and every pixel is
 * the blend of the four colours weighted by its closeness to their points.
 */
public final class NativeUtilities {
    private static final float[] POSITIONS = {
            0.80f, 0.10f,
            0.60f, 0.20f,
            0.35f, 0.25f,
            0.25f, 0.60f,
            0.20f, 0.90f,
            0.40f, 0.80f,
            0.65f, 0.75f,
            0.75f, 0.40f
    };

    private NativeUtilities() {
    }

    /** Renders the gradient of {@code colors} (four ARGB values) into {@code bitmap}. */
    public static void a(Bitmap bitmap, int phase, float progress, int width, int height, int stride, int[] colors) {
        if (bitmap == null || colors == null || colors.length < 4 || width <= 0 || height <= 0) {
            return;
        }
        float[] px = new float[4];
        float[] py = new float[4];
        for (int i = 0; i < 4; i++) {
            int from = ((phase + i * 2) % 8 + 8) % 8;
            int to = (from + 7) % 8;
            px[i] = POSITIONS[from * 2] + (POSITIONS[to * 2] - POSITIONS[from * 2]) * progress;
            py[i] = POSITIONS[from * 2 + 1] + (POSITIONS[to * 2 + 1] - POSITIONS[from * 2 + 1]) * progress;
        }
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            float dy = (float) y / height;
            for (int x = 0; x < width; x++) {
                float dx = (float) x / width;
                float total = 0.0f;
                float r = 0.0f;
                float g = 0.0f;
                float b = 0.0f;
                for (int i = 0; i < 4; i++) {
                    float ox = dx - px[i];
                    float oy = dy - py[i];
                    float weight = Math.max(0.0f, 0.9f - (float) Math.sqrt(ox * ox + oy * oy));
                    weight = weight * weight * weight * weight;
                    total += weight;
                    int c = colors[i];
                    r += weight * ((c >> 16) & 0xFF);
                    g += weight * ((c >> 8) & 0xFF);
                    b += weight * (c & 0xFF);
                }
                if (total > 0.0f) {
                    r /= total;
                    g /= total;
                    b /= total;
                }
                row[x] = 0xFF000000 | (Math.min(255, (int) r) << 16) | (Math.min(255, (int) g) << 8) | Math.min(255, (int) b);
            }
            bitmap.setPixels(row, 0, width, 0, y, width, 1);
        }
    }
}
