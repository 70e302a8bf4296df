/*
 * Pairs a token amount with its value in a fiat currency and precomputes the decimal forms and
 * display strings once, at construction. formatAmount and format then return a plain decimal
 * string for either side. Equality covers only the five constructor inputs.
 */
package dapp;

import currency.Currency2;

import app.display.TextFormatUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;

import token.Token;

public final class TokenEquivalent {
    public final BigDecimal price;
    public final Token token;
    public final TokenAmount tokenAmount;
    public final Currency2 currency;
    public final TokenAmount currencyAmount;
    public final BigDecimal tokenAmountDecimal;
    public final BigDecimal currencyAmountDecimal;
    public final String tokenText;
    public final String currencyText;

    public TokenEquivalent(BigDecimal price, Token token, TokenAmount tokenAmount, Currency2 currency, TokenAmount currencyAmount) {
        BigInteger tokenAmountInteger = tokenAmount.amountInteger;
        this.price = price;
        this.token = token;
        this.tokenAmount = tokenAmount;
        this.currency = currency;
        this.currencyAmount = currencyAmount;
        this.tokenAmountDecimal = tokenAmount.amount;
        BigInteger currencyAmountInteger = currencyAmount.amountInteger;
        // Negative currency amounts are clamped to zero for the decimal form only. currencyText
        // below still formats the raw value, so -150 with 2 decimals yields 0.00 here but a
        // negative text.
        BigInteger nonNegativeAmount = currencyAmountInteger.compareTo(BigInteger.ZERO) < 0 ? BigInteger.ZERO : currencyAmountInteger;
        MathContext mathContext = MathContext.UNLIMITED;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mathContext, "UNLIMITED");
        // The scale comes from currency.getDecimals(), not currencyAmount.decimals, so this value
        // and currencyAmount.amount differ when the two counts differ.
        this.currencyAmountDecimal = new BigDecimal(nonNegativeAmount, currency.getDecimals(), mathContext);
        String symbol = token.getSymbol();
        // A token without a symbol is formatted with an empty one; the fraction digits are
        // computed from the token decimals and the amount itself.
        this.tokenText = TextFormatUtils.formatCurrencyValue(tokenAmountInteger, token.getDecimals(), symbol != null ? symbol : "", TextFormatUtils.computeFractionDigits(token.getDecimals(), tokenAmountInteger), false, false, false, 80);
        this.currencyText = TextFormatUtils.formatCurrencyValue(currencyAmountInteger, currency.getDecimals(), currency.getSymbol(), TextFormatUtils.computeFractionDigits(currency.getDecimals(), currencyAmountInteger), false, false, false, 80);
    }

    public final String formatAmount(boolean useCurrency) {
        BigDecimal value = useCurrency ? this.currencyAmountDecimal : this.tokenAmountDecimal;
        // Zero becomes scale 0, so it prints as "0" rather than, say, "0.00". Other values drop
        // trailing zeros: 1.500000 gives "1.5", and 1500 stays "1500" because toPlainString avoids
        // exponent form.
        if (value.signum() == 0) {
            value = new BigDecimal(BigInteger.ZERO, 0);
        } else {
            value = value.stripTrailingZeros();
        }
        String plainString = value.toPlainString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(plainString, "toPlainString(...)");
        return plainString;
    }

    /** The same as formatAmount: the currency value when useCurrency, else the token amount. */
    public final String format(boolean useCurrency) {
        return formatAmount(useCurrency);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenEquivalent)) {
            return false;
        }
        TokenEquivalent tokenEquivalent = (TokenEquivalent) obj;
        // Compares price, token, tokenAmount and currencyAmount with equals, but currency by
        // reference. The derived decimals and texts are skipped because they are computed from
        // these inputs.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.price, tokenEquivalent.price)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.token, tokenEquivalent.token)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tokenAmount, tokenEquivalent.tokenAmount)) {
            return false;
        }
        if (this.currency != tokenEquivalent.currency) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.currencyAmount, tokenEquivalent.currencyAmount)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines price, token, tokenAmount, currency and currencyAmount in that order,
        // multiplying by 31 at each step.
        return this.currencyAmount.hashCode() + ((this.currency.hashCode() + ((this.tokenAmount.hashCode() + ((this.token.hashCode() + (this.price.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "TokenEquivalent(price=" + this.price + ", token=" + this.token + ", tokenAmount=" + this.tokenAmount + ", currency=" + this.currency + ", currencyAmount=" + this.currencyAmount + ")";
    }
}
