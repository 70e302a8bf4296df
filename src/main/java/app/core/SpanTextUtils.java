package app.core;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;

/** Measuring and styling of styled address text. */
public final class SpanTextUtils {
    private SpanTextUtils() {
    }

    /** The width text takes on one line with paint, its spans (such as letter spacing) included. */
    public static float measureWidth(CharSequence text, TextPaint paint) {
        return Layout.getDesiredWidth(text, paint);
    }

    /** Styles the address in builder for display; see SpanUtils.styleRawAddress. */
    public static void prepareText(SpannableStringBuilder builder, int from) {
        SpanUtils.styleRawAddress(builder, from);
    }
}
