/*
 * Immutable amount description: an integer value, a decimals count, a currency label and a flag
 * that forces the currency to the right. MerchantCardView copies these fields into an AmountModel
 * for display. Equality and hash use all four fields.
 */
package app.ui.signing;



import java.math.BigInteger;


import kotlin.jvm.internal.Intrinsics;

public final class Amount {
    public final String currency;
    public final int decimals;
    public final boolean forceCurrencyToRight;
    public final BigInteger value;

    public Amount(BigInteger value, int decimals, String currency, boolean forceCurrencyToRight) {
        // Only currency is null-checked. value is not, and hashCode calls value.hashCode(), so a
        // null value fails there but passes through equals.
        Intrinsics.checkNotNullParameter(currency, "currency");
        this.value = value;
        this.decimals = decimals;
        this.currency = currency;
        this.forceCurrencyToRight = forceCurrencyToRight;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Amount) {
            Amount amount = (Amount) obj;
            // areEqual compares BigIntegers by value, so 100 with 2 decimals differs from 1000
            // with 3 decimals even though they show the same amount.
            if (Intrinsics.areEqual(this.value, amount.value) && this.decimals == amount.decimals && Intrinsics.areEqual(this.currency, amount.currency) && this.forceCurrencyToRight == amount.forceCurrencyToRight) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.forceCurrencyToRight) + ((((this.value.hashCode() * 31) + this.decimals) * 31) + this.currency.hashCode()) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Amount(value=");
        sb.append(this.value);
        sb.append(", decimals=");
        sb.append(this.decimals);
        sb.append(", currency=");
        sb.append(this.currency);
        sb.append(", forceCurrencyToRight=");
        return sb.append(this.forceCurrencyToRight).append(')').toString();
    }
}
