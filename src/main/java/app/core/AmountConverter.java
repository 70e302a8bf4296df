package app.core;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * Conversions between token amounts and their raw integer units (amount times 10^decimals), and
 * styling of the fraction of a formatted amount.
 */
public final class AmountConverter {

    private AmountConverter() {
    }

    /** The amount in raw units, rounded down; null stays null. */
    public static BigInteger toRaw(BigDecimal amount, int decimals) {
        if (amount == null) {
            return null;
        }
        return amount.movePointRight(decimals).setScale(0, RoundingMode.DOWN).toBigIntegerExact();
    }

    /** The raw units as a plain decimal number without trailing zeros, e.g. 1500000 with 6 decimals is "1.5". */
    public static String format(int decimals, BigInteger raw) {
        BigDecimal value = new BigDecimal(raw, decimals).stripTrailingZeros();
        return value.signum() == 0 ? "0" : value.toPlainString();
    }

    /** Sets the span on the fraction: from the decimal point to the end. Text without one is left alone. */
    public static void applySpan(SpannableStringBuilder text, Object span) {
        int dot = text.toString().indexOf('.');
        if (dot >= 0) {
            text.setSpan(span, dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static void applyFractionSpan(SpannableStringBuilder text, Object span) {
        applySpan(text, span);
    }
}
