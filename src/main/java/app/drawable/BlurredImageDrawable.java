/*
 * Renders a small 60×80 ARGB bitmap scaled to cover its bounds, and animates it by cross-fading
 * three frame bitmaps into it. The constructor allocates the source, previous and frame bitmaps,
 * then fills the source once through NativeUtilities.a with the gradient colours and the current
 * interpolated progress. Each draw paints either the fallback GradientDrawable or the source
 * bitmap, then calls advanceFade. advanceFade steps progress by elapsed time, redraws the source
 * and invalidates to request the next frame; once progress reaches 1 the invalidation stops. On
 * pre-28 devices with a negative maxBlur, setBounds keeps a scaled bitmap sized to the bounds.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.torrerel.n.utils.NativeUtilities;
import app.wallet.ui2.BezierInterpolator;
import colors.ColorBlendUtils;
import graphics.PaintUtils;
import assets.DeferredTask;

public final class BlurredImageDrawable extends Drawable {
    public static final boolean legacyApi;
    /**
     * API 28 sets neither flag, so it takes neither the legacy nor the modern path.
     */
    public static final boolean modernApi;

    public static final float scale;
    public final Rect boundsRect;

    public final int maxBlur;
    public Bitmap scratchBitmap;
    public Canvas blurCanvas;
    public Bitmap blurredBitmap;
    /**
     * This flag is static, so one allocation failure disables the scaled bitmap for every
     * instance.
     */
    public static boolean blurFailed;

    public final int[] gradientColors;

    public int frameIndex;
    public final BezierInterpolator interpolator;
    /**
     * Progress starts at 1, which leaves advanceFade idle until something lowers it.
     */
    public float progress;
    public boolean shortDuration;
    public long lastFrameTime;

    public final Bitmap sourceBitmap;
    public final Bitmap previousBitmap;
    public final Canvas sourceCanvas;
    public final Canvas previousCanvas;
    public final Paint bitmapPaint;
    public final Paint blurPaint;
    public final Paint fadePaint;

    public final RectF rect;
    public final Bitmap[] frames;

    public GradientDrawable fallback;

    public int alpha;
    public final float opacity;

    public BlurredImageDrawable() {
        gradientColors = new int[] { -12423849, -531317, -7888252, -133430};
        interpolator = new BezierInterpolator(0.33, 0.0, 0.0);
        progress = 1.0f;

        rect = new RectF();
        frames = new Bitmap[3];

        // Paint flag 2 is FILTER_BITMAP_FLAG, which smooths the 60×80 bitmap when it is scaled up.
        bitmapPaint = new Paint(2);
        blurPaint = new Paint(2);
        fadePaint = new Paint();

        maxBlur = 100;
        fallback = new GradientDrawable();

        new DeferredTask(5, this);

        boundsRect = new Rect();
        opacity = 1.0f;
        alpha = 0xFF;

        sourceBitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 3; ++i) {
            frames[i] = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        }
        sourceCanvas = new Canvas(sourceBitmap);
        previousBitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        previousCanvas = new Canvas(previousBitmap);

        NativeUtilities.a(sourceBitmap,
                frameIndex, interpolator.getInterpolation(progress),
                sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getRowBytes(),
                gradientColors);
        if (modernApi) {
            PaintUtils.setSoftLight(blurPaint);
        }
    }

    public final void advanceFade() {
        long now = SystemClock.elapsedRealtime();
        long delta = now - lastFrameTime;
        // A gap over 20 ms, such as the first frame or a pause, counts as one 17 ms frame, so the
        // fade never jumps.
        if (delta > 20) delta = 17;
        lastFrameTime = now;

        // Very short intervals and a finished fade return before invalidateSelf, which ends the
        // redraw loop.
        if (delta <= 1 || progress >= 1.0f) return;
        // At 17 ms per frame the step is 0.034 over 500 ms or about 0.057 over 300 ms, so a fade
        // lasts roughly 30 or 18 frames.
        progress += (float)delta / (shortDuration ? 300.0f : 500.0f);
        if (progress > 1.0f) {
            progress = 1.0f;
        }

        float time = interpolator.getInterpolation(progress);
        if (!legacyApi || maxBlur >= 0) {
            // Cross-fades through the three frames as the interpolated time advances
            if (time != 1.0f) {
                // Splits the interpolated time into thirds. For example, time 0.5 gives stage 1:
                // frames[0] is laid down and frames[1] is drawn over it at (0.5−0.333)/0.333 ≈
                // 0.5, which is alpha 127.
                int stage = (int) (time / 0.33333334f);
                if (stage == 0) {
                    // In the first third, the previous snapshot is the base under frames[0].
                    sourceCanvas.drawBitmap(previousBitmap, 0, 0, null);
                } else {
                    sourceCanvas.drawBitmap(frames[stage - 1], 0, 0, null);
                }
                float stageAlpha = (time - stage * 0.33333334f) / 0.33333334f;
                fadePaint.setAlpha((int)(stageAlpha * 255.0f));
                sourceCanvas.drawBitmap(frames[stage], 0, 0, fadePaint);
            } else {
                sourceCanvas.drawBitmap(frames[2], 0, 0, fadePaint);
            }
        }

        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect rect = getBounds();
        canvas.save();
        float alpha = 0;

        int w = sourceBitmap.getWidth();
        int h = sourceBitmap.getHeight();
        float aspectRatioX = rect.width() / (float) w;
        float aspectRatioY = rect.height() / (float) h;
        // Takes the larger factor so the image covers the bounds and the overflow is cropped. For
        // 300×300 bounds the factors are 5 and 3.75, giving a 300×400 image placed at y = −50.
        float aspectRatio = Math.max(aspectRatioX, aspectRatioY);
        float finalWidth = w * aspectRatio;
        float finalHeight = h * aspectRatio;
        float finalX = rect.left + (rect.width() - finalWidth) / 2;
        float finalY = rect.top + (rect.height() - finalHeight) / 2;

        int t = maxBlur;
        if (t < 0) {
            // With a negative maxBlur, the drawable fills with black at alpha × opacity instead of
            // drawing the image.
            canvas.drawColor(ColorBlendUtils.withAlpha(0xFF000000, (int) (this.alpha * opacity)));
        } else {
            canvas.translate(0, alpha);
            // While a fallback is set, it is drawn in the cover rectangle and the source bitmap is
            // skipped.
            if (fallback != null) {
                fallback.setBounds((int)finalX, (int)finalY, (int)(finalX + finalWidth), (int)(finalY + finalHeight));
                fallback.setAlpha((int)(255.0f * opacity));
                fallback.draw(canvas);
            } else {
                RectF dst = this.rect;
                dst.set(finalX, finalY, finalWidth + finalX, finalHeight + finalY);

                Paint paint = bitmapPaint;
                int opacityReduce = paint.getAlpha();
                // Scales the paint alpha by opacity for this one call, then restores it so the
                // value from setAlpha is kept.
                paint.setAlpha((int)(opacityReduce * opacity));
                canvas.drawBitmap(sourceBitmap, null, dst, paint);
                paint.setAlpha(opacityReduce);
            }
        }

        canvas.restore();
        // Runs after restore, so the fade step changes the next frame rather than this one.
        advanceFade();
    }

    @Override
    public void setAlpha(int alpha) {
        // The stored alpha is read only by the black-fill branch in draw; the paints carry it for
        // the bitmap branch.
        this.alpha = alpha;
        bitmapPaint.setAlpha(alpha);
        blurPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {}

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void setBounds(Rect bounds) {
        super.setBounds(bounds);
        this.boundsRect.set(bounds);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        this.boundsRect.set(left, top, right, bottom);

        Rect rect = boundsRect;
        // The scaled bitmap is kept only on pre-28 devices with a negative maxBlur and no earlier
        // allocation failure.
        if (legacyApi && maxBlur < 0 && !blurFailed) {
            // At a scale of 0.7, 400×300 bounds give a 280×210 bitmap.
            int w = (int) (rect.width() * scale);
            int h = (int) (rect.height() * scale);
            if (w > 0 && h > 0) {
                if (blurredBitmap != null) {
                    // A bitmap of the same size is reused; otherwise the old one is recycled
                    // before a new one is made.
                    if (blurredBitmap.getWidth() == w && blurredBitmap.getHeight() == h) {
                        return;
                    }
                    blurredBitmap.recycle();
                }
                if (scratchBitmap != null) {
                    scratchBitmap.recycle();
                    scratchBitmap = null;
                }

                try {
                    blurredBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    new Canvas(blurredBitmap);
                } catch (Throwable e) {
                    if (blurredBitmap != null) {
                        blurredBitmap.recycle();
                        blurredBitmap = null;
                    }
                    blurFailed = true;
                    blurPaint.setXfermode(null);
                }
            }
        }
    }

    static {
        int v = Build.VERSION.SDK_INT;
        legacyApi = v < 28;
        modernApi = v >= 29;

        blurFailed = false;
        scale = 0.7f;
        Looper looper = Looper.getMainLooper();
        new Handler(looper);
    }
}
