/*
 * Decodes an SVG stream for Fresco: AndroidSVG parses it, computeTargetSize picks a pixel size,
 * and the document is drawn onto a new ARGB_8888 bitmap wrapped as a full-quality static image. A
 * missing stream, a parse exception, or an exception while sizing or drawing yields null rather
 * than an exception.
 */
package svg;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.caverock.androidsvg.SVG;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.decoder.ImageDecoder;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;

import kotlin.io.CloseableKt;

import java.io.InputStream;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class SvgDecoder implements ImageDecoder {
    @Override
    public final CloseableImage decode(EncodedImage encodedImage, int length, QualityInfo qualityInfo, ImageDecodeOptions options) {
        InputStream stream;
        Intrinsics.checkNotNullParameter(encodedImage, "encodedImage");
        Intrinsics.checkNotNullParameter(options, "options");
        stream = encodedImage.getInputStream();
        // A null stream leaves nothing to decode, so null is returned without parsing.
        if (stream == null) {
            return null;
        }
        SVG document;
        try {
            // The catch blocks below close the stream and turn a parse exception into a null
            // result; a thrown Error is not caught there and still propagates.
            document = SVG.getFromInputStream(stream);
        } catch (Throwable error) {
            try {
                throw error;
            } catch (Throwable rethrown) {
                try {
                    // Closes the stream while keeping the parse failure as the primary error.
                    CloseableKt.closeFinally(stream, error);
                    throw rethrown;
                } catch (Exception parseFailure) {
                    return null;
                }
            }
        }
        try {
            // The stream is closed right after a successful parse, before any drawing.
            stream.close();
            Intrinsics.checkNotNull(document);
            // From here on any Exception, including the empty-document case while sizing, is
            // caught at the end and returns null.
            Pair size = computeTargetSize(document);
            int intValue = ((Number) size.getFirst()).intValue();
            int intValue2 = ((Number) size.getSecond()).intValue();
            float f = intValue;
            // Sets the root's width and height to the computed size before drawing, so rendering
            // uses the bitmap size. An empty document throws IllegalArgumentException.
            if (document.getDocumentViewBox() == null && document.getDocumentWidth() > 0.0f && document.getDocumentHeight() > 0.0f) {
                // A viewBox is taken from the intrinsic size only when none exists and both sides
                // are positive, so the drawing is scaled to the new size instead of cropped.
                document.setDocumentViewBox(0.0f, 0.0f, document.getDocumentWidth(), document.getDocumentHeight());
            }
            // Width and height become the capped pixel sizes, for example 512 and 128 for a
            // 1024x256 document.
            document.setDocumentWidth(f);
            document.setDocumentHeight(intValue2);
            // ARGB_8888 keeps transparency at four bytes per pixel, so the 512 cap bounds a bitmap
            // at 512x512x4 bytes (1 MiB), and the 96x96 fallback needs 36 KiB.
            Bitmap createBitmap = Bitmap.createBitmap(intValue, intValue2, Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
            document.renderToCanvas(new Canvas(createBitmap));
            // The bitmap is wrapped in a reference released through SimpleBitmapReleaser; this
            // local reference is closed in finally whether or not building the image succeeds.
            CloseableReference reference = CloseableReference.of(createBitmap, SimpleBitmapReleaser.getInstance());
            try {
                return CloseableStaticBitmap.of(reference, ImmutableQualityInfo.FULL_QUALITY, 0, 0);
            } finally {
                reference.close();
            }
        } catch (Exception renderFailure) {
            // Any exception during sizing, drawing or wrapping yields null instead of failing the
            // pipeline.
            return null;
        }
    }

    /** Caps the larger side at 512 px and falls back to 96x96 when the document has no positive size. */
    public static Pair computeTargetSize(SVG document) {
        float width;
        float height;
        // Fallback side length for documents without a positive width and height, for example
        // width 0 and height 50.
        Integer defaultSize = 96;
        // Both throw IllegalArgumentException("SVG document is empty") for an empty document.
        width = document.getDocumentWidth();
        height = document.getDocumentHeight();
        if (width <= 0.0f || height <= 0.0f) {
            return new Pair(defaultSize, defaultSize);
        }

        float max = Math.max(width, height);
        // Sizes up to 512 are kept but truncated, with each side at least 1, so 300x0.4 becomes
        // 300x1.
        if (max <= 512.0f) {
            return new Pair(Integer.valueOf((int) width < 1 ? 1 : (int) width), Integer.valueOf((int) height < 1 ? 1 : (int) height));
        }

        // 512 is divided by a float, so the scale is fractional: 2000x1000 gives 0.256 and
        // 512x256, while 2000x1 truncates the height to 0 and raises it to 1.
        float scale = 512 / max;
        return new Pair(Integer.valueOf((int) (width * scale) < 1 ? 1 : (int) (width * scale)), Integer.valueOf((int) (height * scale) < 1 ? 1 : (int) (height * scale)));
    }
}
