package balanceview;

import java.math.BigInteger;

/**
 * What an ExpandableSheet shows: amount (in units of 10^-decimals, null for no value) and the
 * currency symbol. animated rolls the digits from the previous value; setInstantly applies the
 * value at once, without waiting for a running animation; forceCurrencyToRight puts even a one
 * character symbol after the amount.
 */
public class BalanceData {
    public final BigInteger amount;
    public final int decimals;
    public final String currency;
    public final boolean animated;
    public final boolean setInstantly;
    public final boolean forceCurrencyToRight;

    public BalanceData(BigInteger amount, int decimals, String currency, boolean animated, boolean setInstantly, boolean forceCurrencyToRight) {
        this.amount = amount;
        this.decimals = decimals;
        this.currency = currency;
        this.animated = animated;
        this.setInstantly = setInstantly;
        this.forceCurrencyToRight = forceCurrencyToRight;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BalanceData)) {
            return false;
        }
        BalanceData data = (BalanceData) other;
        return java.util.Objects.equals(this.amount, data.amount) && this.decimals == data.decimals
                && java.util.Objects.equals(this.currency, data.currency) && this.animated == data.animated
                && this.setInstantly == data.setInstantly && this.forceCurrencyToRight == data.forceCurrencyToRight;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.amount, this.decimals, this.currency, this.animated, this.setInstantly, this.forceCurrencyToRight);
    }

    @Override
    public String toString() {
        return "Config(amount=" + this.amount + ", decimals=" + this.decimals + ", currency=" + this.currency + ", animated=" + this.animated
                + ", setInstantly=" + this.setInstantly + ", forceCurrencyToRight=" + this.forceCurrencyToRight + ")";
    }
}
