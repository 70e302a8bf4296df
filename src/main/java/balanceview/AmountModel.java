package balanceview;

import java.math.BigInteger;

/**
 * The BalanceData that some screens build under this name.
 */
public final class AmountModel extends BalanceData {
    public AmountModel(BigInteger amount, int decimals, String currency, boolean animated, boolean setInstantly, boolean forceCurrencyToRight) {
        super(amount, decimals, currency, animated, setInstantly, forceCurrencyToRight);
    }
}
