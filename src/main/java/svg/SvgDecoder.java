package svg;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import cf.d_2;

import app.db.m_2;

import dd.f0_2;
import dd.v0_2;

import ef.e_2;
import ef.f_2;
import ef.j_2;

import app.core2.p7_2;

import java.io.InputStream;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Renders an SVG into an ARGB_8888 bitmap sized by computeTargetSize, returning null instead of
 * throwing when the input cannot be read, parsed or drawn.
 */
public final class SvgDecoder implements d_2 {
    @Override
    public final ef.c_2 a(f_2 encodedImage, int length, j_2 qualityInfo, ye.a_2 options) {
        InputStream stream;
        Intrinsics.checkNotNullParameter(encodedImage, "encodedImage");
        Intrinsics.checkNotNullParameter(options, "options");
        stream = encodedImage.j();
        // A missing input stream yields no image rather than an error.
        if (stream == null) {
            return null;
        }
        m_2 document;
        try {
            document = m_2.w(stream);
        } catch (Throwable error) {
            // An exception from parsing ends in a null result; an Error still propagates to the
            // caller.
            try {
                throw error;
            } catch (Throwable rethrown) {
                try {
                    // Closes the stream while keeping the parse failure as the primary error.
                    p7_2.a(stream, error);
                    throw rethrown;
                } catch (Exception parseFailure) {
                    return null;
                }
            }
        }
        try {
            stream.close();
            Intrinsics.checkNotNull(document);
            Pair size = computeTargetSize(document);
            int intValue = ((Number) size.getFirst()).intValue();
            int intValue2 = ((Number) size.getSecond()).intValue();
            float f = intValue;
            v0_2 root = (v0_2) document.W;
            if (root == null) {
                throw new IllegalArgumentException("SVG document is empty");
            }
            // Sets the root's r and s to the computed width and height before drawing, so
            // rendering uses the bitmap size.
            root.r = new f0_2(f);
            root.s = new f0_2(intValue2);
            Bitmap createBitmap = Bitmap.createBitmap(intValue, intValue2, Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
            document.J(new Canvas(createBitmap));
            od.b_2 reference = od.b_2.u(createBitmap, hk.a_2.j(), od.b_2.a0);
            try {
                return new e_2(reference, ef.i.d, 0, 0);
            } finally {
                reference.close();
            }
        } catch (Exception renderFailure) {
            return null;
        }
    }

    /** Caps the larger side at 512 px and falls back to 96x96 when the document has no positive size. */
    public static Pair computeTargetSize(m_2 document) {
        float width;
        float height;
        Integer defaultSize = 96;
        if ((v0_2) document.W == null) {
            throw new IllegalArgumentException("SVG document is empty");
        }
        width = document.u().d;
        if ((v0_2) document.W == null) {
            throw new IllegalArgumentException("SVG document is empty");
        }
        height = document.u().e;
        if (width <= 0.0f || height <= 0.0f) {
            return new Pair(defaultSize, defaultSize);
        }

        float max = Math.max(width, height);
        // Sides up to 512 keep their size, truncated to whole pixels; a 0.5-wide side still
        // becomes 1.
        if (max <= 512.0f) {
            return new Pair(Integer.valueOf((int) width < 1 ? 1 : (int) width), Integer.valueOf((int) height < 1 ? 1 : (int) height));
        }

        // For example, 2048x1024 gives a scale of 0.25, so 512x256; 10000x1 gives 512x0, which is
        // raised to 512x1.
        float scale = 512 / max;
        return new Pair(Integer.valueOf((int) (width * scale) < 1 ? 1 : (int) (width * scale)), Integer.valueOf((int) (height * scale) < 1 ? 1 : (int) (height * scale)));
    }
}
