/*
 * Sets the text color at draw time: the theme color for colorToken, or defaultColor when the token
 * is null. The int constructor ignores its argument and selects SecondaryText, while the
 * no-argument constructor leaves the token null.
 */
package span;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import theme.ColorRole;
import theme.ThemeColors;

public final class TextColorSpan extends CharacterStyle implements UpdateAppearance {

    public ColorRole colorToken;

    /**
     * Used when {@code colorToken} is null.
     */
    public int defaultColor = 0xFF00FF00;

    public TextColorSpan(int defaultMask) {
        this();
        this.colorToken = ColorRole.SecondaryText;
    }

    public TextColorSpan() {}

    @Override
    public void updateDrawState(TextPaint paint) {
        var appliedColor = colorToken != null ? ThemeColors.colorOf(colorToken) : defaultColor;
        paint.setColor(appliedColor);
    }
}
