/*
 * Replaces a text range with a fixed "TON" label on a filled pill whose corner radius is half its
 * height, drawn in 10 sp medium text with the given colors. Sizes are measured once in the
 * constructor. getSize reports the badge width and line metrics, and draw centers the pill
 * vertically in the line.
 */
package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

import app.core.DensityUtils;

public final class TonBadgeSpan extends ReplacementSpan {

    public final String label;
    public final int badgeWidth;
    public final int badgeHeight;
    public final int horizontalPadding;
    public final int verticalPadding;
    public final float textHeight;
    public final Paint textPaint;
    public final Paint backgroundPaint;

    public TonBadgeSpan(int textColor, int backgroundColor) {
        this.label = "TON";
        this.horizontalPadding = DensityUtils.dpToPx(4);
        this.verticalPadding = DensityUtils.dpToPx(1);
        float textSizePx = DensityUtils.spToPx(10.0f);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSizePx);
        textPaint.setTypeface(FontLoader.load(FontWeight.Medium));

        float textWidth = textPaint.measureText(label);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        textHeight = fm.descent - fm.ascent;
        // Adds 4 dp of padding on each side and 1 dp above and below, and the int casts drop the
        // fractional part.
        badgeWidth = (int) (textWidth + horizontalPadding * 2);
        badgeHeight = (int) (textHeight + verticalPadding * 2);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // The badge sits badgeHeight - verticalPadding above the baseline and verticalPadding
            // below it.
            int offset = -(badgeHeight - verticalPadding);
            fm.ascent = offset;
            fm.descent = verticalPadding;
            fm.top = offset;
            fm.bottom = verticalPadding;
        }
        return badgeWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Centered between the line's top and bottom. For example, top 0, bottom 40 and height 30
        // give badgeTop 5.
        float badgeTop = (top + bottom - badgeHeight) / 2.0f;
        float badgeBottom = badgeTop + badgeHeight;
        var bgRect = new RectF(x, badgeTop, x + badgeWidth, badgeBottom);
        canvas.drawRoundRect(bgRect, badgeHeight / 2.0f, badgeHeight / 2.0f, backgroundPaint);

        var fm = textPaint.getFontMetrics();
        float centeredTop = badgeTop + verticalPadding;
        // textHeight came from the same paint's metrics, so this extra term is zero unless those
        // metrics change.
        float centeredDescent = centeredTop + (textHeight - (fm.descent - fm.ascent)) / 2.0f;
        // Subtracting the negative ascent turns the text's top into its baseline.
        float textY = centeredDescent - fm.ascent;
        float textX = x + horizontalPadding;
        canvas.drawText(label, textX, textY, textPaint);
    }
}
