/*
 * Formats a long value or a duration as text for a given paint.
 */
package app.indicator;

import android.text.TextPaint;

public interface ValueFormatter {
    String formatValue(final long value, final TextPaint paint);
    String formatLabel(final long duration, final TextPaint paint);
}
