/*
 * Draws a text avatar: an outline shaped by the Rounding model with the text centred inside it,
 * both sized from the shorter side of the bounds. The constructor sets up both paints once. Each
 * draw recomputes the stroke width, the text size and the inset outline rectangle, then hands the
 * text to MultilineTextRenderer at the bounds centre.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.chain.view.RadiusModel;
import app.chain.view.RadiusRatioModel;
import app.chain.view.Rounding;
import app.core2.MultilineTextRenderer;
import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;
import theme.ColorResolver;
import theme.ColorRole;

public final class AvatarDrawable extends Drawable {
    public final String text;
    public final Paint textPaint;
    public final Rounding rounding;
    public final Paint borderPaint;
    public final RectF rect;

    public AvatarDrawable(String text, Rounding rounding) {
        this.text = text;
        this.rounding = rounding;
        this.textPaint = new Paint(1);
        this.textPaint.setTypeface(FontLoader.getTypeface(FontWeight.Balance));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setColor(ColorResolver.resolve(ColorRole.SecondaryText));

        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        // Keeps the SecondaryText RGB but sets alpha to 0x80, so the outline is half as opaque as
        // the text.
        borderPaint.setColor((ColorResolver.resolve(ColorRole.SecondaryText) & 0xFFFFFF) | 0x80000000);

        rect = new RectF();
    }

    @Override
    public void draw(Canvas canvas) {
        // Empty text draws nothing, not even the outline.
        if (text.length() == 0) return;

        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        if (size <= 0) return;

        // For a 48 px square, the stroke is max(1, 1.2) = 1.2 and the text size is max(10, 21.6) =
        // 21.6; the floors keep tiny avatars legible.
        float strokeWidth = Math.max(1, size * 0.025f);
        borderPaint.setStrokeWidth(strokeWidth);

        float textSize = Math.max(10, size * 0.45f);
        textPaint.setTextSize(textSize);

        // A stroke straddles its path, so insetting by half its width keeps the whole outline
        // inside the bounds.
        float inset = borderPaint.getStrokeWidth() / 2;
        float left = bounds.left + inset;
        float top = bounds.top + inset;
        float right = bounds.right - inset;
        float bottom = bounds.bottom - inset;

        RectF rect = this.rect;
        rect.set((float)left, (float)top, (float)right, (float)bottom);

        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();

        Rounding rounding = this.rounding;
        if (rounding instanceof RadiusModel) {
            float radius = ((RadiusModel)rounding).radius;
            canvas.drawRoundRect(rect, radius, radius, borderPaint);
        } else if (rounding instanceof RadiusRatioModel) {
            // The corner radius is a fixed 30% of the shorter side; no field of the
            // RadiusRatioModel is read.
            float cornerRadius = 0.3f * size;
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
        } else {
            // Any other Rounding, null included, gives an oval.
            canvas.drawOval(rect, borderPaint);
        }

        MultilineTextRenderer.drawMultilineText(canvas, text, cx, cy, textPaint);
    }

    @Override
    public void setAlpha(int i) {
        textPaint.setAlpha(i);
        // Keeps the border at half the text alpha: 255 gives 128 and 100 gives 50, with integer
        // division.
        borderPaint.setAlpha(i * 128 / 255);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
        borderPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
