package utils

import app.display.TextFormatUtils
import java.math.BigInteger

/**
 * The address shortened to its first [start] and last [end] characters joined by middle dots,
 * e.g. "EQAbcd···wxyz"; an address that is short enough stays whole.
 */
fun String.formatStartEndAddress(start: Int, end: Int): String =
    TextFormatUtils.trimToLengthMiddle(start, this, end)

/** The amount in units of 10^-[decimals], e.g. 12.34 with 2 decimals gives 1234; null for NaN or infinity. */
fun Double.toBigInteger(decimals: Int): BigInteger? =
    TextFormatUtils.scaleToBigInteger(this, decimals)
