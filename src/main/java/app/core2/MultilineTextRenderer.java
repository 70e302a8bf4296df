/*
 * Splits the text on newlines. One line is drawn with its baseline shifted so the glyphs sit
 * centred on y. Several lines are drawn as a block spaced at 0.8 line heights, with the paint's
 * size scaled down while drawing and then scaled back.
 */
package app.core2;


import kotlin.jvm.internal.Intrinsics;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Iterator;
import java.util.List;

/**
 * Draws text that may contain newlines.
 *
 * The text is centered vertically on the given y; text with several lines is drawn
 * at 80% of the paint's text size.
 */
public abstract class MultilineTextRenderer {

    public static void drawMultilineText(Canvas c, String text, float x, float y, Paint paint) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(paint, "paint");
        // Empty text returns before the paint is read or changed.
        if (text.length() == 0) return;

        List lines = kotlin.text.StringsKt.split(text, new String[]{"\n"}, false, 0);
        if (lines.size() < 2) {
            float bottom = paint.descent();
            float top = paint.ascent();
            // Ascent is negative, so with ascent -20 and descent 5 the baseline is at y - (5 - 20)
            // / 2 = y + 7.5.
            c.drawText(text, x, y - (bottom + top) / 2, paint);
            return;
        }

        paint.setTextSize(paint.getTextSize() * 0.8f);
        float lineHeight = paint.descent() - paint.ascent();
        float lineSpacing = lineHeight * 0.8f;
        // Three lines with lineHeight 25 give spacing 20 and a block height of 2 * 20 + 25 = 65,
        // which starts 32.5 above y.
        float totalHeight = (((float) lines.size() - 1) * lineSpacing) + lineHeight;
        float baseY = (y - (totalHeight / 2)) - paint.ascent();

        Iterator iter = lines.iterator();
        while (iter.hasNext()) {
            c.drawText((String) iter.next(), x, baseY, paint);
            baseY += lineSpacing;
        }
        // This undoes the earlier scaling (0.8 * 1.25 = 1), so the caller's paint keeps its text
        // size after the call.
        paint.setTextSize(paint.getTextSize() * 1.25f);
    }
}
