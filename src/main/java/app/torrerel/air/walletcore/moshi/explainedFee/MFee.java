package app.torrerel.air.walletcore.moshi.explainedFee;

import app.display.TextFormatUtils;
import fees.FeePrecision;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import wallet.TokenInfo;

/**
 * A fee as shown to the user: how precise it is, its terms, the whole of it in the native token
 * (when known) and the network's own share of it (when known).
 */
public final class MFee {
    public final FeePrecision precision;
    public final MFeeTerms terms;
    public final BigInteger nativeSum;
    public final MFeeTerms networkTerms;

    public MFee(FeePrecision precision, MFeeTerms terms, BigInteger nativeSum, MFeeTerms networkTerms) {
        this.precision = precision;
        this.terms = terms;
        this.nativeSum = nativeSum;
        this.networkTerms = networkTerms;
    }

    /**
     * The fee as text, e.g. "~ 0.5 USDT + 0.012 TON": the token part (only when appendNonNative is
     * set) and the native part joined by " + ", after the precision prefix. With neither part
     * above zero it reads as zero in the native token.
     */
    public final String toDisplayString(TokenInfo token, boolean appendNonNative) {
        TokenInfo nativeToken = token.nativeToken();
        if (nativeToken == null) {
            nativeToken = token;
        }
        List<String> parts = new ArrayList<>();
        BigInteger tokenPart = this.terms.token;
        if (appendNonNative && tokenPart != null && tokenPart.signum() > 0 && !token.isNative()) {
            parts.add(format(tokenPart, token));
        }
        BigInteger nativePart = this.terms.nativeAmount;
        if (nativePart != null && nativePart.signum() > 0) {
            parts.add(format(nativePart, nativeToken));
        }
        if (parts.isEmpty()) {
            parts.add(format(BigInteger.ZERO, nativeToken));
        }
        return this.precision.prefix + String.join(" + ", parts);
    }

    private static String format(BigInteger amount, TokenInfo token) {
        return TextFormatUtils.formatCurrencyValue(amount, token.decimals, token.symbol, TextFormatUtils.computeFractionDigits(token.decimals, amount), false, false, false, 112);
    }
}
