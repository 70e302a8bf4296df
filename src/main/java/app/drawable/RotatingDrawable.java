/*
 * Wraps another drawable and draws it rotated by rotation degrees about the centre of this
 * drawable's own bounds. Alpha, colour filter, tint, opacity and intrinsic size all pass through
 * to the wrapped drawable.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public final class RotatingDrawable extends Drawable {
    public final Drawable wrapped;
    public float rotation;

    public RotatingDrawable(Drawable drawable) {
        this.wrapped = drawable;
        // The wrapped drawable is sized to its intrinsic size only here; later setBounds calls on
        // the wrapper do not resize it.
        wrapped.setBounds(0, 0, wrapped.getIntrinsicWidth(), wrapped.getIntrinsicHeight());
        this.setBounds(wrapped.getBounds());
    }

    @Override
    public void draw(Canvas canvas) {
        float centerX = getBounds().exactCenterX();
        float centerY = getBounds().exactCenterY();
        canvas.save();
        // Nothing in this class invalidates, so callers that change rotation must request a redraw
        // themselves.
        canvas.rotate(this.rotation, centerX, centerY);
        this.wrapped.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        wrapped.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        wrapped.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return wrapped.getOpacity();
    }

    @Override
    public void setTint(int color) {
        wrapped.setTint(color);
    }

    @Override
    public int getIntrinsicWidth() {
        return wrapped.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return wrapped.getIntrinsicHeight();
    }
}
