/*
 * Applies a typeface for both measuring and drawing. The color is applied only while drawing and
 * only when it is non-null, so otherwise the inherited color stays. The ColorRole constructor uses
 * the medium font and resolves the role's color once, at construction.
 */
package span;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import app.wallet.ui2.FontLoader;
import app.wallet.ui2.FontWeight;

import theme.ColorResolver;
import theme.ColorRole;

public final class TypefaceColorSpan extends MetricAffectingSpan {

    public final Typeface typeface;
    public Integer color;

    public TypefaceColorSpan(
        Typeface typeface,
        Integer color
    ) {
        this.typeface = typeface;
        this.color = color;
    }

    public TypefaceColorSpan(ColorRole colorRole) {
        this(
            FontLoader.load(FontWeight.Medium),
            ColorResolver.resolve(colorRole)
        );
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
        if (color != null) {
            paint.setColor(color);
        }
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Color doesn't change text metrics, so only the typeface is set here.
        paint.setTypeface(typeface);
    }

}
