package core;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import span.TextColorSpan;

/** Span helpers for labels built from several parts. */
public final class SpanHelper {

    private SpanHelper() {
    }

    /** Colours the whole text with a TextColorSpan built from color. */
    public static void applyColor(SpannableStringBuilder text, int color) {
        text.setSpan(new TextColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
