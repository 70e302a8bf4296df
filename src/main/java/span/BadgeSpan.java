/*
 * The badge is sized once in the constructor from an 11 sp bold variant of the medium font, in the
 * theme's red. getSize reports that fixed width and stretches the line metrics to the badge
 * height. draw centers the badge vertically in the line and the label inside the outline. The
 * characters under the span are never measured or drawn; only label is.
 */
package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import app.core.DensityUtils;

import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

import theme.ColorResolver;
import theme.ColorRole;

/**
 * A span that draws a red stroked badge with centered text.
 */
public final class BadgeSpan extends ReplacementSpan {

    public final String label;
    public final int badgeWidth;
    public final int badgeHeight;
    public final int horizontalPadding;
    public final float verticalPadding;
    public final int textInset;
    public final int bottomInset;
    public final float cornerRadius;
    public final float strokeWidth;
    public final float textWidth;
    public final Paint textPaint;
    public final Paint strokePaint;

    public BadgeSpan(String label) {
        this.label = label;
        this.verticalPadding = DensityUtils.dpFloat(0.5f);
        this.horizontalPadding = DensityUtils.dpToPx(3);
        this.bottomInset = DensityUtils.dpToPx(1);
        this.textInset = DensityUtils.dpToPx(3);
        this.cornerRadius = DensityUtils.dpFloat(3.0f);
        this.strokeWidth = DensityUtils.dpFloat(1.2f);

        float textSizePx = DensityUtils.spToPx(11.0f);
        int red = ColorResolver.resolve(ColorRole.Red);
        Typeface typeface = FontLoader.load(FontWeight.Medium);

        // Stroke paint for border outline
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(red);

        // Text paint
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(red);
        textPaint.setTextSize(textSizePx);
        // Typeface.create asks for bold on top of the medium font, and the sizes below are
        // measured with this final typeface.
        textPaint.setTypeface(Typeface.create(typeface, Typeface.BOLD));

        textWidth = textPaint.measureText(label);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;

        // The label gets textInset on the left and horizontalPadding on the right, and the int
        // cast truncates. For example, 20.6 px of text with 6 px on each side gives 32.
        badgeWidth = (int) (textWidth + textInset + horizontalPadding);
        // Adds 0.5 dp above and 1 dp below the text height, then truncates.
        badgeHeight = (int) (textHeight + verticalPadding + bottomInset);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            // The span reaches badgeHeight - bottomInset above the baseline and bottomInset below
            // it, so the line gets room for the whole badge.
            int offset = -(badgeHeight - bottomInset);
            fm.ascent = offset;
            fm.descent = bottomInset;
            fm.top = offset;
            fm.bottom = bottomInset;
        }
        // The width is fixed, and neither the paint nor the covered characters affect it.
        return badgeWidth;
    }

    @Override
    public void draw(
            Canvas canvas, CharSequence text, int start, int end,
            float x, int top, int y, int bottom, Paint paint
    ) {
        // Centers the badge between the line's top and bottom rather than placing it on the
        // baseline.
        float badgeTop = (top + bottom - badgeHeight) / 2f;
        float badgeBottom = badgeTop + badgeHeight;
        // A stroke straddles its path, so insetting by half its width keeps the outline inside the
        // badge bounds.
        float halfStroke = strokeWidth / 2f;

        RectF badgeRect = new RectF(
                x + halfStroke,
                badgeTop + halfStroke,
                x + badgeWidth - halfStroke,
                badgeBottom - halfStroke
        );

        canvas.drawRoundRect(badgeRect, cornerRadius, cornerRadius, strokePaint);

        // Center the text within the badge
        float contentWidth = badgeWidth - textInset - horizontalPadding;
        float contentHeight = badgeHeight - verticalPadding - bottomInset;
        // contentWidth differs from textWidth only by the truncation in badgeWidth, so this offset
        // lies between -0.5 and 0 px.
        float textCenterX = x + textInset + (contentWidth - textWidth) / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // Starts at the top of the content area and splits the leftover height evenly. Subtracting
        // the negative ascent then moves from the text's top to its baseline.
        float textCenterY = badgeTop + verticalPadding + (contentHeight - textHeight) / 2f - fm.ascent;
        canvas.drawText(label, textCenterX, textCenterY, textPaint);
    }
}
