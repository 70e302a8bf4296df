/*
 * An immutable pair of an optional token and an amount, with value-based equals, hashCode and
 * toString, so two summaries with equal token and amount compare equal.
 */
package app.walletconnect.pay;

import app.ui.signing.Amount;

import wallet.TokenInfo;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentSummary {
    public final TokenInfo token;
    public final Amount amount;

    public PaymentSummary(TokenInfo token, Amount amount) {
        this.token = token;
        this.amount = amount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentSummary)) {
            return false;
        }
        PaymentSummary paymentSummary = (PaymentSummary) other;
        if (!Intrinsics.areEqual(this.token, paymentSummary.token)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amount, paymentSummary.amount)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        TokenInfo tokenInfo = this.token;
        // The hash is 31 times the token's hash (0 for a null token) plus the amount's hash.
        // Amount is dereferenced directly, so it must not be null here.
        int hashCode = (tokenInfo == null ? 0 : tokenInfo.hashCode()) * 31;
        return this.amount.hashCode() + hashCode;
    }

    @Override
    public final String toString() {
        return "PaymentSummary(token=" + this.token + ", amount=" + this.amount + ")";
    }
}
