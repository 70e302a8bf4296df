package badges;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import theme.ColorRole;
import theme.ThemeColors;

/**
 * The pill behind the status label of a transaction: green for an incoming transfer (kind 0), the
 * tint colour for an outgoing one (any other kind). An overlay colour, when set, is drawn over it
 * (a failed transfer gets a faint red one).
 */
public final class StatusBadgeDrawable extends Drawable {
    public final int kind;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private Integer overlayColor;
    private int alpha = 255;

    public StatusBadgeDrawable(int kind) {
        this.kind = kind;
    }

    public final void setOverlayColor(int color) {
        this.overlayColor = color;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        this.rect.set(getBounds());
        float radius = this.rect.height() / 2.0f;
        this.paint.setColor(ThemeColors.get(this.kind == 0 ? ColorRole.Green : ColorRole.Tint));
        this.paint.setAlpha(this.paint.getAlpha() * this.alpha / 255);
        canvas.drawRoundRect(this.rect, radius, radius, this.paint);
        if (this.overlayColor != null) {
            this.paint.setColor(this.overlayColor);
            this.paint.setAlpha(this.paint.getAlpha() * this.alpha / 255);
            canvas.drawRoundRect(this.rect, radius, radius, this.paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
