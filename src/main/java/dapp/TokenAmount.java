/*
 * Pairs a raw integer amount with its decimal count and derives the matching BigDecimal; for
 * example, 1500000 with 6 decimals gives 1.500000.
 */
package dapp;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;

public final class TokenAmount {
    public final int decimals;
    public final BigInteger amountInteger;
    public final BigDecimal amount;

    public TokenAmount(int decimals, BigInteger amountInteger) {
        this.decimals = decimals;
        this.amountInteger = amountInteger;
        MathContext mathContext = MathContext.UNLIMITED;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(mathContext, "UNLIMITED");
        // The scale equals decimals, so the value is amountInteger × 10^-decimals. UNLIMITED
        // precision means no rounding, and a negative decimals count multiplies instead.
        this.amount = new BigDecimal(amountInteger, decimals, mathContext);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenAmount)) {
            return false;
        }
        TokenAmount tokenAmount = (TokenAmount) obj;
        // Equality and hashCode use only decimals and amountInteger, since amount is derived from
        // them. So 150 with 2 decimals does not equal 15 with 1 decimal, although both are 1.5.
        if (this.decimals != tokenAmount.decimals) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.amountInteger, tokenAmount.amountInteger)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.amountInteger.hashCode() + (Integer.hashCode(this.decimals) * 31);
    }

    @Override
    public final String toString() {
        return "TokenAmount(decimals=" + this.decimals + ", amountInteger=" + this.amountInteger + ")";
    }
}
