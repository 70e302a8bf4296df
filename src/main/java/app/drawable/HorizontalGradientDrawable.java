/*
 * Keeps a color array and its own stop array and turns them into a LinearGradient shader sized to
 * the current bounds. setPositions copies new stops in and rebuilds only on a real change.
 * onBoundsChange rebuilds for new bounds, and draw builds the shader lazily if none exists yet.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * A Drawable that fills its bounds with a top-to-bottom gradient whose stop
 * positions can be changed at runtime.
 */
public final class HorizontalGradientDrawable extends Drawable {
    public final int[] colors;
    public final Paint paint;
    public final float[] positions;

    public HorizontalGradientDrawable(int[] colors) {
        this.colors = colors;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Starts as all 0.0f, the Java default, and always has one stop per color so
        // LinearGradient accepts the pair.
        this.positions = new float[colors.length];
    }

    public void setPositions(float[] newPositions) {
        // Arrays of another length are ignored, which preserves the one-stop-per-color rule.
        if (newPositions.length != positions.length) return;
        boolean changed = false;
        for (int i = 0; i < newPositions.length; i++) {
            if (positions[i] != newPositions[i]) {
                positions[i] = newPositions[i];
                changed = true;
            }
        }
        // Unchanged values skip building a new shader and redrawing.
        if (changed) {
            updateShader();
            invalidateSelf();
        }
    }

    public void updateShader() {
        Rect bounds = getBounds();
        if (bounds.width() > 0 && bounds.height() > 0) {
            // Both ends use x = 0, so the gradient varies only along y, from bounds.top to
            // bounds.bottom.
            paint.setShader(new LinearGradient(0, bounds.top, 0, bounds.bottom,
                                               colors, positions, Shader.TileMode.CLAMP));
        } else {
            // With zero width or height no shader is kept, and draw retries on its next call.
            paint.setShader(null);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (paint.getShader() == null) {
            updateShader();
        }
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // The drawable has a gradient, so it will never be fully transparent or opaque.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateShader();
    }
}
