package drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import theme.ColorRole;
import theme.ThemeColors;

/**
 * A background that fills its bounds with a theme colour. The colour is looked up on every draw,
 * so invalidateSelf after a theme change repaints it in the new theme.
 */
public final class ThemedDrawable extends Drawable {
    public ColorRole color;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int alpha = 255;

    @Override
    public final void draw(Canvas canvas) {
        if (this.color == null) {
            return;
        }
        this.paint.setColor(ThemeColors.colorOf(this.color));
        this.paint.setAlpha(this.paint.getAlpha() * this.alpha / 255);
        canvas.drawRect(getBounds(), this.paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
        this.paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
