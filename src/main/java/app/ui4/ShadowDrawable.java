/*
 * Drawable that paints a filled shape over a drop shadow whose colour follows the pressed state.
 * Mode 0 draws a circle sized to the shorter side of the bounds. Any other mode draws a rounded
 * rectangle whose corner radius is a quarter of the height. onStateChange tracks the pressed flag
 * and invalidates when it changes, and draw picks the normal or pressed shadow colour from that
 * flag. Alpha and colour filters reach only the fill paint.
 */
package app.ui4;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.core.DensityUtils;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class ShadowDrawable extends Drawable {
    public final int mode;
    public final Paint fillPaint;
    public final Paint shadowPaint;
    public boolean pressed;
    public final int normalShadowColor;
    public final int pressedShadowColor;

    public ShadowDrawable(int fillColor, int normalShadowColor, int pressedShadowColor, int mode) {
        super();
        // mode is fixed at construction and selects the circle branch (0) or the rounded-rectangle
        // branch (any other value) in every switch below.
        this.mode = mode;
        // Both branches build identical paints, so mode has no effect on construction.
        switch (mode) {
            case 1: {
                this.normalShadowColor = normalShadowColor;
                this.pressedShadowColor = pressedShadowColor;
                Paint fill = new Paint(1);
                Paint.Style style = Paint.Style.FILL;
                fill.setStyle(style);
                fill.setColor(fillColor);
                this.fillPaint = fill;
                Paint shadow = new Paint(1);
                shadow.setStyle(style);
                // The shadow paint starts with colour 0; its shadow layer is set on each draw.
                shadow.setColor(0);
                this.shadowPaint = shadow;
                break;
            }
            default: {
                this.normalShadowColor = normalShadowColor;
                this.pressedShadowColor = pressedShadowColor;
                Paint fill = new Paint(1);
                Paint.Style style = Paint.Style.FILL;
                fill.setStyle(style);
                fill.setColor(fillColor);
                this.fillPaint = fill;
                Paint shadow = new Paint(1);
                shadow.setStyle(style);
                shadow.setColor(0);
                this.shadowPaint = shadow;
                break;
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(canvas, "canvas");
                // Example: 100x60 bounds give centre (50, 30) and radius 30.
                float centerX = getBounds().width() / 2.0f;
                float centerY = getBounds().height() / 2.0f;
                float radius = Math.min(getBounds().width(), getBounds().height()) / 2.0f;
                int shadowColor = this.pressed ? this.pressedShadowColor : this.normalShadowColor;
                // A 10dp blur offset 3dp downward is applied to shadowPaint on every draw, so a
                // change in the pressed colour shows on the next redraw.
                float shadowRadius = DensityUtils.dpToPx(10.0f);
                float dy = DensityUtils.dpToPx(3.0f);
                Paint paint = this.shadowPaint;
                paint.setShadowLayer(shadowRadius, 0.0f, dy, shadowColor);
                // The shadow pass is drawn first, then the fill on top with the same geometry.
                canvas.drawCircle(centerX, centerY, radius, paint);
                canvas.drawCircle(centerX, centerY, radius, this.fillPaint);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(canvas, "canvas");
                // Example: bounds 48px high give 12px corner radii.
                float cornerRadius = getBounds().height() / 4.0f;
                int shadowColor = this.pressed ? this.pressedShadowColor : this.normalShadowColor;
                float shadowRadius = DensityUtils.dpToPx(10.0f);
                float dy = DensityUtils.dpToPx(3.0f);
                Paint paint = this.shadowPaint;
                paint.setShadowLayer(shadowRadius, 0.0f, dy, shadowColor);
                RectF bounds = new RectF(getBounds());
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, this.fillPaint);
                return;
            }
        }
    }

    @Override
    public final int getOpacity() {
        switch (this.mode) {
            case 0:
                return -3;
            default:
                return -3;
        }
    }

    @Override
    public final boolean isStateful() {
        // Reporting stateful lets the framework deliver state sets to onStateChange.
        switch (this.mode) {
            case 0:
                return true;
            default:
                return true;
        }
    }

    @Override
    public final boolean onStateChange(int[] state) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(state, "state");
                // pressed becomes true when the state set contains attribute id 16842919.
                // Returning true only on an actual change tells the caller that a redraw was
                // requested.
                boolean isPressed = ArraysKt.contains(state, 16842919);
                boolean changed = false;
                if (isPressed != this.pressed) {
                    this.pressed = isPressed;
                    invalidateSelf();
                    changed = true;
                }
                return changed;
            default:
                Intrinsics.checkNotNullParameter(state, "state");
                boolean isPressed2 = ArraysKt.contains(state, 16842919);
                boolean changed2 = false;
                if (isPressed2 != this.pressed) {
                    this.pressed = isPressed2;
                    invalidateSelf();
                    changed2 = true;
                }
                return changed2;
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        switch (this.mode) {
            case 0:
                // Only the fill takes this alpha; the shadow keeps its own colour.
                this.fillPaint.setAlpha(alpha);
                return;
            default:
                this.fillPaint.setAlpha(alpha);
                return;
        }
    }

    @Override
    public final void setColorFilter(ColorFilter filter) {
        switch (this.mode) {
            case 0:
                // Like setAlpha, the filter applies only to the fill paint.
                this.fillPaint.setColorFilter(filter);
                return;
            default:
                this.fillPaint.setColorFilter(filter);
                return;
        }
    }
}
