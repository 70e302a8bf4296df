/*
 * Builds a swap quote from a request and optional DEX and CEX estimates, computing every derived
 * field once in the constructor. Amounts come from the CEX estimate first and fall back to the DEX
 * one. The fee outcome comes only from the DEX estimate and branches on whether the request pays
 * the fee with the input token, handing that case to createTokenFeeOutcome. Decimal amounts are
 * scaled to raw integer units by each token's decimals, then formatted into texts for the amounts,
 * price bounds, slippage and minimum output. Equality, hashing and toString look only at the five
 * constructor arguments.
 */
package app.swap.estimate;

import app.display.TextFormatUtils;

import app.torrerel.air.walletcore.moshi.MApiSwapCexEstimateResponse;
import app.torrerel.air.walletcore.moshi.MApiSwapEstimateResponse;
import app.torrerel.air.walletcore.moshi.explainedFee.MFee;
import app.torrerel.air.walletcore.moshi.explainedFee.MFeeTerms;

import app.wallet.ui2.PriceBounds;
import price.PriceUtils;

import app.core.AmountConverter;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Objects;

import wallet.ErrorCode;

import numbers.DecimalParser;

import token.Token;

import fees.FeePrecision;
import fee.SwapOutcome;

/**
 * The response to a {@link SwapPair}.
 */
public final class SwapQuote {
    /**
     * Supplies the tokens, native balance and fee flags that every derived field is computed from.
     */
    public final SwapPair request;
    /** The same request, under the name the screen code reads. */
    public final SwapPair getRequest;
    public final MApiSwapEstimateResponse dex;
    public final MApiSwapCexEstimateResponse cex;
    public final BigInteger fee;
    public final ErrorCode error;

    public final BigDecimal inputAmount;
    public final BigDecimal outputAmount;
    public final SwapOutcome outcome;

    /**
     * Input and output amounts in the smallest units of tokenIn and tokenOut respectively.
     */
    public final BigInteger inputRaw;
    public final BigInteger outputRaw;

    /**
     * inputText shows negative inputs as zero; outputText stays null unless outputRaw is positive.
     */
    public final String inputText;
    public final String outputText;

    /**
     * CEX amounts in tokenIn's raw units; cexAmountRaw stays null without a CEX estimate or
     * without its estimatedFromAmount.
     */
    public final BigInteger cexAmountRaw;
    public final BigInteger cexMinRaw;
    /** The largest amount the exchange takes, in the input token's units; null when it names none. */
    public final BigInteger cexMaxRaw;

    /**
     * Computed from the chosen input and output amounts, with a missing amount taken as zero.
     */
    public final PriceBounds priceBounds;

    public final String inputBoundText;
    public final String outputBoundText;
    public final String slippageText;
    public final String minOutputText;

    /** The estimate on offer: the CEX one when there is one, else the DEX one; null without any. */
    public final Object getOffer() {
        return cex != null ? cex : dex;
    }

    public SwapQuote(
            SwapPair request,
            MApiSwapEstimateResponse dex,
            MApiSwapCexEstimateResponse cex,
            BigInteger fee,
            ErrorCode error
    ) {
        this.request = request;
        this.getRequest = request;
        this.dex = dex;
        this.cex = cex;
        this.fee = fee;
        this.error = error;

        {
            // The CEX estimate takes precedence; the DEX estimate fills in missing amounts.
            BigDecimal inputAmount = cex != null ? cex.fromAmount : null;
            // Each amount falls back on its own, so a CEX estimate with a null fromAmount but a
            // set toAmount yields the DEX input paired with the CEX output.
            if (inputAmount == null) {
                inputAmount = dex != null ? dex.fromAmount : null;
            }
            BigDecimal outputAmount = cex != null ? cex.toAmount : null;
            if (outputAmount == null) {
                outputAmount = dex != null ? dex.toAmount : null;
            }
            final SwapOutcome outcome;

            final Token tokenIn = request.tokenIn;
            final Token nativeToken = request.nativeToken;

            if (request.payFeeWithToken) {
                // Without a DEX estimate there are no fee figures, so the outcome carries only the
                // token-fee flag and the request's feeUnavailable.
                outcome = dex == null
                    ? new SwapOutcome(true, request.feeUnavailable)
                    : createTokenFeeOutcome(request, dex, tokenIn, nativeToken);
            } else {
                if (dex == null) {
                    outcome = new SwapOutcome(false, request.feeUnavailable);
                } else {
                    final String swapFeeString = dex.swapFee == null ? null : dex.swapFee.toPlainString();
                    final Double realNetworkFee = dex.realNetworkFee;
                    // networkFee is a primitive and always present, while realNetworkFee is boxed
                    // and may be null.
                    final BigDecimal networkFeeDecimal = BigDecimal.valueOf(dex.networkFee);
                    final BigDecimal realFeeDecimal = realNetworkFee != null ? BigDecimal.valueOf(realNetworkFee.doubleValue()) : null;
                    // EXACT only when a real fee exists and equals the quoted one numerically;
                    // compareTo ignores scale, so 0.05 and 0.050 count as equal.
                    final boolean quoteMatches = realFeeDecimal != null && networkFeeDecimal.subtract(realFeeDecimal).compareTo(BigDecimal.ZERO) == 0;
                    final FeePrecision accuracy = quoteMatches
                            ? FeePrecision.EXACT
                            : FeePrecision.LESS_THAN;

                    // A failed conversion counts as a zero network fee so the sums below still
                    // work.
                    BigInteger networkFeeRaw = toRawAmount(nativeToken, networkFeeDecimal);
                    if (networkFeeRaw == null) {
                        networkFeeRaw = BigInteger.ZERO;
                    }
                    final BigInteger realFeeRaw = realFeeDecimal != null ? toRawAmount(nativeToken, realFeeDecimal) : null;

                    final boolean isNativeIn = tokenIn.isNative();
                    final MFeeTerms networkTerms = new MFeeTerms(null, networkFeeRaw);

                    // The swap fee is paid in the input token unless that token is the native one.
                    final BigInteger swapFeeTokenRaw;
                    // For a non-native input the swap fee stays in input-token units and never
                    // enters the native total.
                    if (!isNativeIn && swapFeeString != null) {
                        BigDecimal decimal = DecimalParser.parseOrNull(swapFeeString);
                        swapFeeTokenRaw = decimal != null ? toRawAmount(tokenIn, decimal) : null;
                    } else {
                        swapFeeTokenRaw = null;
                    }

                    final BigInteger totalNativeRaw;
                    final BigDecimal swapFeeNative;
                    // For a native input the swap fee joins the native total: with 9 decimals,
                    // network 0.05 plus swap 0.01 gives 50000000 + 10000000 = 60000000.
                    if (isNativeIn && swapFeeString != null && (swapFeeNative = DecimalParser.parseOrNull(swapFeeString)) != null) {
                        BigInteger swapFeeNativeRaw = toRawAmount(nativeToken, swapFeeNative);
                        // A swap fee that fails to convert adds nothing.
                        if (swapFeeNativeRaw == null) {
                            swapFeeNativeRaw = BigInteger.ZERO;
                        }
                        totalNativeRaw = networkFeeRaw.add(swapFeeNativeRaw);
                    } else {
                        totalNativeRaw = networkFeeRaw;
                    }

                    final MFeeTerms fullTerms = new MFeeTerms(swapFeeTokenRaw, totalNativeRaw);
                    final MFee exactFee = new MFee(accuracy, fullTerms, totalNativeRaw, networkTerms);

                    // The real total swaps the quoted network fee for the real one, total -
                    // (network - real): total 0.06, network 0.05 and real 0.03 give 0.04. If
                    // realFeeRaw fails to convert, there are no real terms.
                    final MFeeTerms realTerms = realFeeRaw != null
                            ? new MFeeTerms(swapFeeTokenRaw, totalNativeRaw.subtract(networkFeeRaw.subtract(realFeeRaw)))
                            : null;
                    final MFeeTerms realNetworkTerms = realFeeRaw != null ? new MFeeTerms(null, realFeeRaw) : null;

                    final MFee approximateFee;
                    if (realTerms != null) {
                        // A real fee that differs from the quote is labeled APPROXIMATE rather
                        // than LESS_THAN.
                        final FeePrecision realAccuracy = quoteMatches ? FeePrecision.EXACT : FeePrecision.APPROXIMATE;
                        approximateFee = new MFee(realAccuracy, realTerms, realTerms.nativeAmount, realNetworkTerms);
                    } else {
                        approximateFee = null;
                    }

                    // Refund is quoted minus real, so 0.05 and 0.03 give 0.02; it goes negative
                    // when the real fee exceeds the quote.
                    final BigInteger refundRaw = realFeeRaw != null
                            ? networkFeeRaw.subtract(realFeeRaw)
                            : BigInteger.ZERO;

                    outcome = new SwapOutcome(false, exactFee, approximateFee, refundRaw, request.feeUnavailable);
                }
            }

            this.inputAmount = inputAmount;
            this.outputAmount = outputAmount;
            this.outcome = outcome;
        }

        {
            // Uses the amounts chosen in the block above, so this block must run after it.
            this.inputRaw = AmountConverter.toRaw(this.inputAmount, request.tokenIn.getDecimals());
            this.outputRaw = AmountConverter.toRaw(this.outputAmount, request.tokenOut.getDecimals());

            String inputText = null;

            if (inputRaw != null) {
                BigInteger displayedInputRaw = this.inputRaw;

                if (BigInteger.ZERO.compareTo(inputRaw) > 0)
                    displayedInputRaw = BigInteger.ZERO;

                inputText = AmountConverter.format(request.tokenIn.getDecimals(), displayedInputRaw);
            }

            String outputText = null;

            if (outputRaw != null && outputRaw.compareTo(BigInteger.ZERO) > 0)
                outputText = AmountConverter.format(request.tokenOut.getDecimals(), outputRaw);

            this.inputText = inputText;
            this.outputText = outputText;
        }

        {
            // Prefers the DEX toMinAmount and otherwise uses the chosen output amount. Without
            // that field the minimum equals the expected output, and a failed conversion yields
            // zero.
            BigDecimal minOutputAmount = dex != null ? dex.toMinAmount : null;
            if (minOutputAmount == null) {
                minOutputAmount = this.outputAmount;
            }
            final BigInteger convertedMinOutput = AmountConverter.toRaw(minOutputAmount, request.tokenOut.getDecimals());
            final BigInteger minOutputRaw = convertedMinOutput == null ? BigInteger.ZERO : convertedMinOutput;

            BigInteger cexAmountRaw = null;

            {
                final BigDecimal cexEstimatedFromAmount = this.cex == null
                        ? null
                        : this.cex.estimatedFromAmount;

                if (cexEstimatedFromAmount != null) {
                    cexAmountRaw = AmountConverter.toRaw(cexEstimatedFromAmount, request.tokenIn.getDecimals());
                }
            }

            this.cexAmountRaw = cexAmountRaw;
            this.cexMinRaw = AmountConverter.toRaw(this.cex == null ? null : this.cex.minFromAmount, request.tokenIn.getDecimals());
            this.cexMaxRaw = AmountConverter.toRaw(this.cex == null ? null : this.cex.fromMax, request.tokenIn.getDecimals());

            // Nulls become zero so getPriceBounds always gets two numbers.
            final PriceBounds priceBounds = PriceUtils.getPriceBounds(this.inputAmount == null ? BigDecimal.ZERO : this.inputAmount, this.outputAmount == null ? BigDecimal.ZERO : this.outputAmount);

            final BigDecimal priceBoundsUpper = priceBounds.upper;
            final BigDecimal priceBoundsLower = priceBounds.lower;

            this.priceBounds = priceBounds;
            // The lower bound is labeled with the input symbol and the upper with the output
            // symbol, each sized by its own order of magnitude.
            this.inputBoundText = PriceUtils.getPriceText(priceBoundsLower, request.tokenIn.getSymbol(), TextFormatUtils.orderOfMagnitude(priceBoundsLower));
            this.outputBoundText = PriceUtils.getPriceText(priceBoundsUpper, request.tokenOut.getSymbol(), TextFormatUtils.orderOfMagnitude(priceBoundsUpper));

            // Shows a slippage of zero when there is no DEX estimate, and always appends a percent
            // sign.
            this.slippageText = TextFormatUtils.formatCurrency(dex == null ? 0.0 : dex.slippage, 2, "", 2, true, false, 112) + '%';

            final int outputDecimals = request.tokenOut.getDecimals();
            final String outputSymbol = request.tokenOut.getSymbol();
            // A null output symbol becomes an empty string; the fraction digits depend on both the
            // token decimals and the raw value.
            this.minOutputText = TextFormatUtils.formatCurrencyValue(minOutputRaw, outputDecimals, outputSymbol == null ? "" : outputSymbol, TextFormatUtils.computeFractionDigits(request.tokenOut.getDecimals(), minOutputRaw), false, false, false, 80);
        }
    }

    /**
     * Returns the same object as the request and getRequest fields.
     */
    public SwapPair request() {
        return request;
    }

    /**
     * Builds the fee outcome for the case where the fee is covered with the input token.
     */
    private static SwapOutcome createTokenFeeOutcome(
            SwapPair request,
            MApiSwapEstimateResponse dex,
            Token tokenIn,
            Token nativeToken
    ) {
        final double networkFee = dex.networkFee;
        final Double realNetworkFee = dex.realNetworkFee;
        final BigDecimal nativeBalance = DecimalParser.parseOrNull(request.nativeBalance);

        // An unparseable native balance returns the same two-argument outcome as the no-DEX case,
        // but with true in place of request.feeUnavailable.
        if (nativeBalance == null)
            return new SwapOutcome(true, true);

        final BigInteger nativeBalanceRaw = toRawAmount(nativeToken, nativeBalance);
        final String tokenFeeString = dex.tokenFee;
        final BigDecimal tokenFee;

        // A missing or unparseable token fee ends the same way as an unparseable balance.
        if (tokenFeeString == null || (tokenFee = DecimalParser.parseOrNull(tokenFeeString)) == null)
            return new SwapOutcome(true, true);

        final BigInteger tokenFeeRaw = toRawAmount(tokenIn, tokenFee);

        // This converts through the String form while the constructor uses BigDecimal.valueOf.
        // Both use the double's canonical text, so the comparison behaves the same.
        final boolean quoteMatches = realNetworkFee != null
                && BigDecimal.valueOf(networkFee).subtract(new BigDecimal(String.valueOf(realNetworkFee.doubleValue()))).compareTo(BigDecimal.ZERO) == 0;

        // The quoted terms pair the whole token fee with the entire native balance and also serve
        // as the network terms.
        final MFeeTerms terms = new MFeeTerms(tokenFeeRaw, nativeBalanceRaw);
        final FeePrecision accuracy = quoteMatches
                ? FeePrecision.EXACT
                : FeePrecision.LESS_THAN;
        final MFee exactFee = new MFee(accuracy, terms, nativeBalanceRaw, terms);

        final MFee approximateFee;
        if (realNetworkFee != null) {
            final double realFee = realNetworkFee.doubleValue();
            // Worked example: quoted fee 0.05, balance 0.02 and token fee 6 give missing 0.03 and
            // a rate of 200. A real fee of 0.04 gives token min(6, 8) = 6 and native 0.01, while
            // 0.02 gives token 4 and native 0 after clamping. If the balance equals the quoted
            // fee, missingNative is zero and divide throws ArithmeticException, which is not
            // caught here.
            final BigDecimal missingNative = BigDecimal.valueOf(networkFee).subtract(nativeBalance);
            // Dividing at scale 18 with HALF_UP keeps the rate finite when the quotient does not
            // terminate.
            final BigDecimal tokenPerNative = tokenFee.divide(missingNative, 18, RoundingMode.HALF_UP);
            final BigDecimal realTokenFee = tokenFee.min(tokenPerNative.multiply(new BigDecimal(String.valueOf(realFee))));
            BigDecimal realNativeFee = new BigDecimal(String.valueOf(realFee)).subtract(missingNative);
            if (realNativeFee.compareTo(BigDecimal.ZERO) < 0) {
                realNativeFee = BigDecimal.ZERO;
            }
            final BigInteger realNativeFeeRaw = toRawAmount(nativeToken, realNativeFee);
            final BigInteger realTokenFeeRaw = toRawAmount(tokenIn, realTokenFee);
            final MFeeTerms realTerms = new MFeeTerms(realTokenFeeRaw, realNativeFeeRaw);
            final FeePrecision realAccuracy = quoteMatches ? FeePrecision.EXACT : FeePrecision.APPROXIMATE;
            approximateFee = new MFee(realAccuracy, realTerms, realNativeFeeRaw, realTerms);
        } else {
            approximateFee = null;
        }

        BigInteger refundRaw;
        if (realNetworkFee != null) {
            // Refund is the quoted fee minus the real one in native raw units, and a failed
            // conversion gives zero.
            final BigDecimal excessFee = BigDecimal.valueOf(networkFee).subtract(new BigDecimal(String.valueOf(realNetworkFee.doubleValue())));
            refundRaw = toRawAmount(nativeToken, excessFee);
            if (refundRaw == null) {
                refundRaw = BigInteger.ZERO;
            }
        } else {
            refundRaw = BigInteger.ZERO;
        }

        return new SwapOutcome(
                true,
                exactFee,
                approximateFee,
                refundRaw,
                request.feeUnavailable
        );
    }

    /**
     * Converts an amount to the token's smallest units, or returns {@code null} if that fails.
     */
    private static BigInteger toRawAmount(Token token, BigDecimal amount) {
        final int decimals = token.getDecimals();
        try {
            // movePointRight scales by the token's decimals and toBigInteger drops any leftover
            // fraction, so 1.2345678 with 6 decimals gives 1234567; the catch covers scale
            // overflow.
            return amount.movePointRight(decimals).toBigInteger();
        } catch (ArithmeticException e) {
            return null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SwapQuote)) {
            return false;
        }
        SwapQuote quote = (SwapQuote) other;
        // Only the constructor inputs are compared, since every derived field follows from them.
        if (!Objects.equals(request, quote.request)) {
            return false;
        }
        if (!Objects.equals(dex, quote.dex)) {
            return false;
        }
        if (!Objects.equals(cex, quote.cex)) {
            return false;
        }
        if (!Objects.equals(fee, quote.fee)) {
            return false;
        }
        return error == quote.error;
    }

    @Override
    public final int hashCode() {
        // request cannot be null here, because the constructor already reads request.tokenIn. Each
        // component is added and then multiplied by 31, in field order.
        int result = request.hashCode() * 31;
        result = (result + (dex == null ? 0 : dex.hashCode())) * 31;
        result = (result + (cex == null ? 0 : cex.hashCode())) * 31;
        result = (result + (fee == null ? 0 : fee.hashCode())) * 31;
        return result + (error != null ? error.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints only the constructor inputs, not the derived fields.
        return "SwapEstimateResponse(request=" + request + ", dex=" + dex + ", cex=" + cex + ", fee=" + fee + ", error=" + error + ")";
    }
}
