package app.swap

import app.torrerel.air.walletcore.moshi.MApiSwapCexEstimateResponse
import java.math.BigDecimal
import java.math.RoundingMode

/** The receive amount at the estimate's rate for [fromLimit]; null without a limit or a rate. */
private fun MApiSwapCexEstimateResponse.receiveAt(fromLimit: BigDecimal?): BigDecimal? {
    val from = fromAmount ?: return null
    val to = toAmount ?: return null
    if (fromLimit == null || from.signum() == 0) return null
    return fromLimit.multiply(to).divide(from, to.scale().coerceAtLeast(9), RoundingMode.DOWN).stripTrailingZeros()
}

/** The smallest receive amount of a CEX swap: fromMin at the estimate's rate. */
val MApiSwapCexEstimateResponse.toMin: BigDecimal?
    get() = receiveAt(fromMin)

/** The largest receive amount of a CEX swap: fromMax at the estimate's rate. */
val MApiSwapCexEstimateResponse.toMax: BigDecimal?
    get() = receiveAt(fromMax)
