package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/** One exchange's quote within a swap estimate. */
@JsonClass(generateAdapter = true)
data class MApiSwapEstimateVariant(
    @JvmField val fromAmount: BigDecimal,
    @JvmField val toAmount: BigDecimal,
    @JvmField val toMinAmount: BigDecimal,
    @JvmField val swapFee: BigDecimal,
    @JvmField val networkFee: Double,
    @JvmField val realNetworkFee: Double?,
    @JvmField val impact: Double,
    @JvmField val dexLabel: ApiSwapDexLabel?,
)
