package price

import balanceview.BalanceData
import java.math.BigInteger

/**
 * An amount to show in a balance view: [amount] in units of 10^-[decimals] (null for none yet)
 * and the [currency] sign. [animated] rolls the digits from the previous value, [setInstantly]
 * applies it without waiting for a running animation, [forceCurrencyToRight] puts the sign after
 * the amount.
 */
data class TokenPriceDate(
    val amount: BigInteger?,
    val decimals: Int,
    val currency: String,
    val animated: Boolean,
    val setInstantly: Boolean,
    val forceCurrencyToRight: Boolean,
) {
    /** The same value as the balance sheet's model. */
    fun toBalanceData(): BalanceData =
        BalanceData(amount, decimals, currency, animated, setInstantly, forceCurrencyToRight)
}
