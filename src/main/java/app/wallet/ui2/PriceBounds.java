package app.wallet.ui2;

import java.math.BigDecimal;

/**
 * The two sides of an exchange rate: lower is the amount of the sent token that matches upper of
 * the received one (for example 0.5 TON for 1 USDT).
 */
public final class PriceBounds {
    public final BigDecimal lower;
    public final BigDecimal upper;

    public PriceBounds(BigDecimal lower, BigDecimal upper) {
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PriceBounds)) {
            return false;
        }
        PriceBounds bounds = (PriceBounds) other;
        return lower.equals(bounds.lower) && upper.equals(bounds.upper);
    }

    @Override
    public final int hashCode() {
        return lower.hashCode() * 31 + upper.hashCode();
    }

    @Override
    public final String toString() {
        return "PriceBounds(lower=" + lower + ", upper=" + upper + ")";
    }
}
