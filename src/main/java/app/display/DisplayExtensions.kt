package app.display

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

/** The raw amount divided by 10^decimals. */
fun BigInteger.scaledToDouble(decimals: Int): Double = TextFormatUtils.scaledToDouble(this, decimals)

/**
 * The value formatted as an amount of currency: it is scaled to decimals digits first, then shown
 * with currencyDecimals fraction digits, or with as many as the value needs when smartDecimals.
 */
fun Double.formatCurrency(decimals: Int, currency: String, currencyDecimals: Int, smartDecimals: Boolean): String {
    val raw = BigDecimal(this).movePointRight(decimals).setScale(0, RoundingMode.HALF_UP).toBigInteger()
    val fractionDigits = if (smartDecimals) TextFormatUtils.computeFractionDigits(decimals, raw) else currencyDecimals
    return TextFormatUtils.formatCurrencyValue(raw, decimals, currency, fractionDigits, false, false, true, 0)
}
