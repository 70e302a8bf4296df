/*
 * Draws an indeterminate progress arc that spins while its length pulses. Every draw advances the
 * arc by elapsed time and invalidates itself, so it redraws continuously while shown. The arc
 * fills the bounds captured in setBounds; size only sets the minimum width and height in dp.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import app.core.Dimens;
import app.core2.ColorUtils2;

public final class SpinnerDrawable extends Drawable {
    public final float size;
    public float arcLeft;
    public float arcTop;
    public float arcRight;
    public float arcBottom;
    public final Paint paint;
    public long lastTime;
    public float rotation;
    public float sweep;
    public int direction;

    public SpinnerDrawable(float size, float lineWidth) {
        this.size = size;

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(Dimens.dp(lineWidth));
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);

        this.sweep = 60.0f;
        this.direction = 1;
    }

    public void setColor(int color) {
        this.paint.setColor(color);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);

        this.arcLeft = left;
        this.arcTop = top;
        this.arcRight = right;
        this.arcBottom = bottom;

        Math.min(right - left, bottom - top);
    }

    @Override
    public void draw(final Canvas canvas) {
        final long n = SystemClock.uptimeMillis();
        // Elapsed time is capped at 100 ms, so the first draw, when lastTime is 0, and any stall
        // each advance by at most one capped step.
        final long min = Math.min(n - this.lastTime, 100L);

        // Rotation advances 360° per 500 ms, so a 16 ms frame turns the arc 11.52°.
        this.rotation += min / 500.0f * 360.0f % 360.0f;
        // The sweep grows or shrinks at 180° per 500 ms and bounces between 60° and 300°, with
        // direction flipping at each limit.
        this.sweep += min / 500.0f * 180.0f * this.direction;
        if (this.sweep >= 300.0f) {
            this.sweep = 300.0f;
            this.direction = -1;
        } else if (this.sweep <= 60.0f) {
            this.sweep = 60.0f;
            this.direction = 1;
        }

        canvas.drawArc(arcLeft, arcTop, arcRight, arcBottom, this.rotation, this.sweep, false, this.paint);

        invalidateSelf();
        // lastTime is stored after drawing, so the next frame measures its elapsed time from this
        // one.
        this.lastTime = n;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {}

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public int getMinimumWidth() {
        return ColorUtils2.round(Dimens.dp(size));
    }

    @Override
    public int getMinimumHeight() {
        return ColorUtils2.round(Dimens.dp(size));
    }
}
