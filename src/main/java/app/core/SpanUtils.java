package app.core;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import theme.ColorResolver;
import theme.ColorRole;

/** Styling of address text. */
public final class SpanUtils {
    /** The dots that stand for the middle of a shortened address ("EQab···yz"). */
    public static final String DOTS = "\u00b7\u00b7\u00b7";

    private SpanUtils() {
    }

    /**
     * Styles a raw (unresolved) address in builder: every run of the shortening dots from index
     * from on is drawn in the secondary text colour, so the kept start and end stand out.
     */
    public static void styleRawAddress(SpannableStringBuilder builder, int from) {
        String text = builder.toString();
        int index = text.indexOf(DOTS, Math.max(from, 0));
        while (index >= 0) {
            builder.setSpan(new ForegroundColorSpan(ColorResolver.resolve(ColorRole.SecondaryText)), index, index + DOTS.length(), 33);
            index = text.indexOf(DOTS, index + DOTS.length());
        }
    }

    /** The same as styleRawAddress, for an address shortened in the middle. */
    public static void styleAddress(SpannableStringBuilder builder, int from) {
        styleRawAddress(builder, from);
    }
}
