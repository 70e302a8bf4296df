/*
 * Fills its bounds with a color that fades in horizontally from transparent at the left edge over
 * a fixed dp width while ActionConfig.activeCount is positive, and is a plain solid fill
 * otherwise. updatePaint builds the paint for the current state and records that state in
 * fadeActive. onBoundsChange rebuilds the paint for new sizes, and draw rebuilds it only when the
 * counter's state no longer matches fadeActive.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import app.core.DensityUtils;

import app.core2.ActionConfig;

import graphics.GradientSupport;

public final class FadeEdgeDrawable extends Drawable {

    /**
     * Fade length in dp; the constructor converts it to pixels once through DensityUtils.dpToPx.
     */
    private static final float FADE_WIDTH_DP = 50f;
    public final int color;
    public final boolean dimmed;
    public final float fadeWidth;
    public final Paint paint;
    /**
     * Fade state the paint was last built for; draw compares it with the counter so it rebuilds
     * only when that state flips.
     */
    public boolean fadeActive;
    /**
     * Kept so the solid branch of updatePaint can reapply it, because setColor there overwrites
     * the paint's alpha.
     */
    private int alpha = 255;

    public FadeEdgeDrawable(int color, boolean dimmed) {
        this.color = color;
        this.dimmed = dimmed;
        this.fadeWidth = DensityUtils.dpToPx(FADE_WIDTH_DP);
        this.paint = new Paint();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) return;

        boolean shouldFade = ActionConfig.activeCount > 0;
        if (fadeActive != shouldFade) {
            updatePaint(bounds);
        }
        canvas.drawRect(bounds, paint);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updatePaint(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    public void updatePaint(Rect bounds) {
        boolean shouldFade = ActionConfig.activeCount > 0;
        this.fadeActive = shouldFade;

        int effectiveColor = this.color;
        if (shouldFade && this.dimmed) {
            // Replaces the alpha byte with 0x80 and keeps the RGB bits: 0xFF336699 becomes
            // 0x80336699.
            effectiveColor = (0x80 << 24) | (effectiveColor & 0x00FFFFFF);
        }

        if (shouldFade) {
            // Clamped to the bounds width; zero-width bounds take the solid path below, which also
            // keeps the fraction from dividing by zero.
            float currentFadeWidth = Math.min(this.fadeWidth, bounds.width());
            if (currentFadeWidth <= 0) {
                paint.setShader(null);
                paint.setColor(effectiveColor);
                return;
            }

            // Position of the solid stop as a share of the width: 150 px of fade in 600 px bounds
            // gives 0.25.
            float fadeFraction = currentFadeWidth / bounds.width();
            Object instance = GradientSupport.INSTANCE;
            GradientSupport.prepare();

            // The left edge fades from the fully transparent color to the solid one
            int[] colors = {effectiveColor & 0x00FFFFFF, effectiveColor, effectiveColor};
            float[] stops = {0.0f, fadeFraction, 1.0f};

            Shader sh = new LinearGradient(bounds.left, 0, bounds.right, 0, colors, stops,
                                           Shader.TileMode.CLAMP);
            paint.setShader(sh);
        } else {
            paint.setShader(null);
            paint.setColor(effectiveColor);
            // setColor reset the alpha, so the drawable alpha is applied on top of the color's
            // own: color alpha 255 and drawable alpha 128 give 128.
            paint.setAlpha(Color.alpha(effectiveColor) * this.alpha / 255);
        }
    }
}
