/*
 * Paints a themed popup color over its bounds, with an optional path cut out of it. The mask path
 * is a rectangle of the bounds plus clipPath under even-odd filling, and updatePath rebuilds it
 * whenever the bounds change. draw just fills that path. Alpha changes rebuild the paint color
 * from colorKey instead of adjusting the paint alpha.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.core.ColorUtils;

import theme.ColorResolver;
import theme.ColorRole;
import theme.ThemeColors;

import java.util.List;

/**
 * A Drawable that draws a view's rectangle as a mask, punching out a shape
 * defined by a given Path.
 */
public final class PathMaskDrawable extends Drawable {

    public final Path maskPath;
    public final Paint paint;
    /**
     * Must be assigned before the bounds change, or updatePath must be called again afterwards,
     * for it to take effect.
     */
    public Path clipPath;

    public int alpha = 255;
    public int colorKey;

    public PathMaskDrawable() {
        List list = ThemeColors.all;
        this.colorKey = ColorResolver.resolve(ColorRole.PopupWindow);
        Path path = new Path();
        // Even-odd filling leaves areas covered by both the rectangle and clipPath unpainted,
        // which forms the cut-out.
        path.setFillType(Path.FillType.EVEN_ODD);
        this.maskPath = path;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The paint color is colorKey combined with the current alpha; setAlpha recomputes it the
        // same way.
        paint.setColor(ColorUtils.withAlpha(this.colorKey, this.alpha));
        paint.setStyle(Paint.Style.FILL);
        this.paint = paint;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        canvas.drawPath(this.maskPath, this.paint);
    }

    @Override
    public int getAlpha() {
        return this.alpha;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updatePath();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        int color = ColorUtils.withAlpha(this.colorKey, alpha);
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    public void updatePath() {
        Rect bounds = getBounds();
        // Empty bounds leave the previous path unchanged, so draw, which also skips empty bounds,
        // never uses stale geometry.
        if (bounds.isEmpty()) {
            return;
        }

        // Reset first so that repeated bounds changes don't stack old rectangles into the path.
        maskPath.reset();
        maskPath.addRect(bounds.left, bounds.top, bounds.right, bounds.bottom, Path.Direction.CW);

        if (clipPath != null) {
            maskPath.addPath(clipPath);
        }
    }
}
