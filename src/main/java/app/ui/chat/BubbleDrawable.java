/*
 * Fills a chat-bubble shape in one theme color: a rounded rectangular body plus a small curved
 * tail along one side. The constructor picks the starting fill color from direction, and draw
 * picks the side of the tail from it. Direction 0 gives the incoming color with the tail at the
 * top left; direction 1 gives the outgoing color with the tail at the bottom right. Both paths are
 * rebuilt from the current bounds on every draw. Alpha, color filter and color changes all go to
 * the one shared paint, and only setColor also requests a redraw.
 */
package app.ui.chat;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.core.DensityUtils;

import localization.Strings;

import theme.ColorRole;
import theme.ThemeColors;

// Direction 1 is the outgoing bubble; any other value draws the incoming one.
public final class BubbleDrawable extends Drawable implements ColorTarget {

    /**
     * Shared by the body and tail paths and by every setter, so alpha, filter and color changes
     * apply to both shapes together.
     */
    public final Paint paint;
    /**
     * Read once in the constructor to choose the fill color and again on each draw to choose the
     * tail side; being final, neither choice can change later.
     */
    public final int direction;

    public BubbleDrawable(int direction) {
        super();

        this.direction = direction;

        // Both branches build the same filled, anti-aliased paint and differ only in the color
        // role, which is resolved once here, so later theme changes reach this drawable only
        // through setColor.
        switch (direction) {
            case 1 -> {
                paint = new Paint();
                paint.setColor(ThemeColors.resolve(ColorRole.OutgoingComment));
                paint.setStyle(Paint.Style.FILL);
                paint.setAntiAlias(true);
            }
            default -> {
                paint = new Paint();
                paint.setColor(ThemeColors.resolve(ColorRole.IncomingComment));
                paint.setStyle(Paint.Style.FILL);
                paint.setAntiAlias(true);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // Case 0 puts the tail at the left edge and top, every other value at the right edge and
        // bottom; the two branches mirror each other on both axes.
        switch (this.direction) {
            case 0 -> {
                // Only the width and height of the bounds are used; the paths start at 0,0 and
                // ignore the bounds' left and top offsets.
                final Rect bounds = getBounds();
                canvas.save();
                Object strings = Strings.INSTANCE;
                Strings.isRtl();
                final float zero = 0F;
                // Tail at the top left corner.
                Path tail = new Path();
                // The tail fills the 6 dp wide strip from x 0 to 6 dp, from y 0 down to 10 dp,
                // which is exactly the strip the body leaves open on its left.
                tail.moveTo(DensityUtils.dp(6F), DensityUtils.dp(10F));
                tail.cubicTo(DensityUtils.dp(6F), DensityUtils.dp(6.78571F), DensityUtils.dp(4.23529F), DensityUtils.dp(2.32143F), DensityUtils.dp(0.705882F), DensityUtils.dp(1.42857F));
                tail.lineTo(0F, DensityUtils.dp(1.42857F));
                tail.cubicTo(zero, DensityUtils.dp(0.714284F), DensityUtils.dp(0.705882F), zero, DensityUtils.dp(0.705882F), zero);
                tail.lineTo(DensityUtils.dp(6F), zero);
                tail.lineTo(DensityUtils.dp(6F), DensityUtils.dp(10F));
                tail.close();
                Path body = new Path();
                // The body spans x 6 dp to the full width and rounds three corners with an 18 dp
                // inset, leaving the top-left corner square where the tail joins it.
                body.moveTo(DensityUtils.dp(6F), zero);
                body.lineTo(((float) bounds.width()) - DensityUtils.dp(18F), zero);
                body.cubicTo(((float) bounds.width()) - DensityUtils.dp(8F), zero, (float) bounds.width(), DensityUtils.dp(8F), (float) bounds.width(), DensityUtils.dp(18F));
                body.lineTo((float) bounds.width(), ((float) bounds.height()) - DensityUtils.dp(18F));
                // Worked example at density 1 with bounds 200 x 60: the right edge runs straight
                // from y 18 to 42, and the bottom edge runs from x 24 to 182.
                body.cubicTo((float) bounds.width(), ((float) bounds.height()) - DensityUtils.dpInt(8), ((float) bounds.width()) - DensityUtils.dp(8F), (float) bounds.height(), ((float) bounds.width()) - DensityUtils.dp(18F), (float) bounds.height());
                body.lineTo(DensityUtils.dp(24F), (float) bounds.height());
                body.cubicTo(DensityUtils.dp(14F), (float) bounds.height(), DensityUtils.dp(6F), ((float) bounds.height()) - DensityUtils.dpInt(8), DensityUtils.dp(6F), ((float) bounds.height()) - DensityUtils.dp(18F));
                body.lineTo(DensityUtils.dp(6F), zero);
                body.close();
                // Body and tail are filled with the same paint, so on screen they read as one
                // shape.
                canvas.drawPath(body, paint);
                canvas.drawPath(tail, paint);
                canvas.restore();
            }
            default -> {
                final Rect bounds = getBounds();
                canvas.save();
                Object strings = Strings.INSTANCE;
                Strings.isRtl();
                final float zero = 0F;
                // Tail at the bottom right corner.
                Path tail = new Path();
                // Mirror of the case-0 tail: each x is the width minus the same offset and each y
                // the height minus it, placing the tail in the right 6 dp strip, in the bottom 10
                // dp.
                tail.moveTo(((float) bounds.width()) - DensityUtils.dp(6F), ((float) bounds.height()) - DensityUtils.dp(10F));
                tail.cubicTo(((float) bounds.width()) - DensityUtils.dp(6F), ((float) bounds.height()) - DensityUtils.dp(6.78571F), ((float) bounds.width()) - DensityUtils.dp(4.23529F), ((float) bounds.height()) - DensityUtils.dp(2.32143F), ((float) bounds.width()) - DensityUtils.dp(0.705882F), ((float) bounds.height()) - DensityUtils.dp(1.42857F));
                tail.lineTo((float) bounds.width(), ((float) bounds.height()) - DensityUtils.dp(1.42857F));
                tail.cubicTo((float) bounds.width(), ((float) bounds.height()) - DensityUtils.dp(0.714284F), ((float) bounds.width()) - DensityUtils.dp(0.705882F), (float) bounds.height(), ((float) bounds.width()) - DensityUtils.dp(0.705882F), (float) bounds.height());
                tail.lineTo(((float) bounds.width()) - DensityUtils.dp(6F), (float) bounds.height());
                tail.lineTo(((float) bounds.width()) - DensityUtils.dp(6F), ((float) bounds.height()) - DensityUtils.dp(10F));
                tail.close();
                Path body = new Path();
                // The body spans x 0 to width minus 6 dp; the bottom-right corner stays square
                // where the tail attaches, and the other three corners use the 18 dp rounding.
                body.moveTo(((float) bounds.width()) - DensityUtils.dp(6F), (float) bounds.height());
                body.lineTo(DensityUtils.dp(18F), (float) bounds.height());
                body.cubicTo(DensityUtils.dp(8F), (float) bounds.height(), zero, ((float) bounds.height()) - DensityUtils.dp(8F), zero, ((float) bounds.height()) - DensityUtils.dp(18F));
                body.lineTo(zero, DensityUtils.dp(18F));
                body.cubicTo(zero, DensityUtils.dp(8F), DensityUtils.dp(8F), zero, DensityUtils.dp(18F), zero);
                body.lineTo(((float) bounds.width()) - DensityUtils.dp(24F), zero);
                body.cubicTo(((float) bounds.width()) - DensityUtils.dp(14F), zero, ((float) bounds.width()) - DensityUtils.dp(6F), DensityUtils.dp(8F), ((float) bounds.width()) - DensityUtils.dp(6F), DensityUtils.dp(18F));
                body.lineTo(((float) bounds.width()) - DensityUtils.dp(6F), (float) bounds.height());
                body.close();
                canvas.drawPath(body, paint);
                canvas.drawPath(tail, paint);
                canvas.restore();
            }
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        // Both branches do the same thing; no invalidate is issued, so the new alpha shows at the
        // next draw.
        switch (this.direction) {
            case 0 -> {
                paint.setAlpha(alpha);
            }
            default -> {
                paint.setAlpha(alpha);
            }
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // The filter is set on the shared paint, so it affects body and tail alike.
        switch (this.direction) {
            case 0 -> {
                paint.setColorFilter(colorFilter);
            }
            default -> {
                paint.setColorFilter(colorFilter);
            }
        }
    }

    @Override
    public final int getOpacity() {
        // Reported as translucent regardless of paint alpha, because the rounded corners and the
        // empty side of the tail strip leave parts of the bounds unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Replaces the color chosen in the constructor and invalidates, so the new color appears
     * without waiting for another redraw trigger.
     */
    @Override
    public final void setColor(int color) {
        switch (this.direction) {
            case 0 -> {
                paint.setColor(color);
                invalidateSelf();
            }
            default -> {
                paint.setColor(color);
                invalidateSelf();
            }
        }
    }
}
