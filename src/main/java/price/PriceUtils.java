package price;

import app.wallet.ui2.PriceBounds;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/** The exchange rate of a swap in both directions, and its text. */
public final class PriceUtils {
    private PriceUtils() {
    }

    /**
     * lower is what one output token costs in input tokens, upper what one input token gives in
     * output tokens. A zero amount on either side gives zero for both.
     */
    public static PriceBounds getPriceBounds(BigDecimal inputAmount, BigDecimal outputAmount) {
        if (inputAmount.signum() == 0 || outputAmount.signum() == 0) {
            return new PriceBounds(BigDecimal.ZERO, BigDecimal.ZERO);
        }
        BigDecimal lower = inputAmount.divide(outputAmount, MathContext.DECIMAL128);
        BigDecimal upper = outputAmount.divide(inputAmount, MathContext.DECIMAL128);
        return new PriceBounds(lower, upper);
    }

    /** The price cut to the given decimals (rounded down), without trailing zeros, then the symbol. */
    public static String getPriceText(BigDecimal price, String symbol, int decimals) {
        BigDecimal shown = price.setScale(Math.max(decimals, 0), RoundingMode.DOWN);
        String text = shown.signum() == 0 ? "0" : shown.stripTrailingZeros().toPlainString();
        return symbol == null || symbol.isEmpty() ? text : text + " " + symbol;
    }
}
