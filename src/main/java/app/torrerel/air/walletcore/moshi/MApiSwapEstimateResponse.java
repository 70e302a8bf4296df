package app.torrerel.air.walletcore.moshi;

import java.math.BigDecimal;
import java.util.List;

/**
 * The SDK's quote for an on-chain swap: the amounts and fees of the exchange asked for (the
 * request's selectedDex, else the best one, {@link #dexLabel}), and each exchange's quote in
 * {@link #other}. Moshi reads the public fields by name.
 */
public final class MApiSwapEstimateResponse {
    public String from;
    public BigDecimal fromAmount;
    public String to;
    public BigDecimal toAmount;
    public BigDecimal toMinAmount;
    public double impact;
    public ApiSwapDexLabel dexLabel;
    public DieselStatus dieselStatus;
    public double networkFee;
    public Double realNetworkFee;
    public BigDecimal swapFee;
    public Double swapFeePercent;
    public BigDecimal ourFee;
    public Double ourFeePercent;
    public BigDecimal dieselFee;
    public List<MApiSwapEstimateVariant> other;
    public List<List<Object>> routes;
    /** The slippage the quote allows, in percent. */
    public double slippage;
    /** The fee taken in the swapped token, as the API writes the amount. */
    public String tokenFee;
    /** The value of the swapped amount in USD. */
    public Double usdValue;
}
