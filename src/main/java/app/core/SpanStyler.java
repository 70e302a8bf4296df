package app.core;

import android.text.SpannableStringBuilder;

/** Styling of a raw address inside a line of text; see SpanUtils.styleRawAddress. */
public final class SpanStyler {
    private SpanStyler() {
    }

    public static void apply(SpannableStringBuilder builder, int from) {
        SpanUtils.styleRawAddress(builder, from);
    }
}
