/*
 * Holds one token's balance: a raw integer amount plus three optional valuations, namely its worth
 * in the base currency now, 24 hours earlier, and in USD. Equality, hashing and printing all use
 * these five fields, so two balances with equal fields are interchangeable as map keys. A shared
 * static list names the supported chains.
 */
package wallet;

import java.math.BigInteger;
import java.util.List;

import collections.CollectionUtils;
import kotlin.jvm.internal.Intrinsics;

public final class TokenBalance {

    /**
     * Built once when the class loads, with the six chain names in the order written below.
     */
    public static final List SUPPORTED_TOKENS;

    public final String token;
    public final BigInteger amountValue;
    /**
     * Null means the valuation is unavailable; createBalance leaves a value null when its product
     * is infinite or NaN.
     */
    public final Double toBaseCurrency;
    public final Double toBaseCurrency24h;
    public final Double toUsdBaseCurrency;

    static {
        String[] chains = {"eth", "sol", "toncoin", "trx", "bnb", "hyperliquid"};
        SUPPORTED_TOKENS = CollectionUtils.asList(chains);
    }

    /**
     * Only amountValue is checked, and a null there is rejected with an exception; the token name
     * and all three valuations may be null.
     */
    public TokenBalance(String token, BigInteger amountValue, Double toBaseCurrency, Double toBaseCurrency24h, Double toUsdBaseCurrency) {
        Intrinsics.checkNotNullParameter(amountValue, "amountValue");
        this.token = token;
        this.amountValue = amountValue;
        this.toBaseCurrency = toBaseCurrency;
        this.toBaseCurrency24h = toBaseCurrency24h;
        this.toUsdBaseCurrency = toUsdBaseCurrency;
    }

    /**
     * The first mismatching field returns false; Intrinsics.areEqual treats two nulls as equal,
     * and boxed Double comparison counts NaN equal to NaN but 0.0 unequal to -0.0.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TokenBalance)) {
            return false;
        }
        TokenBalance obj = (TokenBalance) other;
        if (!Intrinsics.areEqual(this.token, obj.token)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amountValue, obj.amountValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toBaseCurrency, obj.toBaseCurrency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toBaseCurrency24h, obj.toBaseCurrency24h)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toUsdBaseCurrency, obj.toUsdBaseCurrency)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the same fields as equals with the multiplier 31, counting each null as 0, so a
     * zero amount with every other field null hashes to 0.
     */
    public int hashCode() {
        String tokenName = this.token;
        int tokenHash = tokenName == null ? 0 : tokenName.hashCode();
        int amountHash = this.amountValue.hashCode();
        Double baseValue = this.toBaseCurrency;
        int baseHash = baseValue == null ? 0 : baseValue.hashCode();
        Double baseValue24h = this.toBaseCurrency24h;
        int base24hHash = baseValue24h == null ? 0 : baseValue24h.hashCode();
        Double usdValue = this.toUsdBaseCurrency;
        return (((((((tokenHash * 31) + amountHash) * 31) + baseHash) * 31) + base24hHash) * 31) + (usdValue != null ? usdValue.hashCode() : 0);
    }

    public String toString() {
        String tokenName = this.token;
        BigInteger amount = this.amountValue;
        Double baseValue = this.toBaseCurrency;
        Double baseValue24h = this.toBaseCurrency24h;
        Double usdValue = this.toUsdBaseCurrency;
        StringBuilder sb = new StringBuilder();
        sb.append("MTokenBalance(token=");
        sb.append((Object) tokenName);
        sb.append(", amountValue=");
        sb.append(amount);
        sb.append(", toBaseCurrency=");
        sb.append(baseValue);
        sb.append(", toBaseCurrency24h=");
        sb.append(baseValue24h);
        sb.append(", toUsdBaseCurrency=");
        sb.append(usdValue);
        sb.append(")");
        return sb.toString();
    }
}
