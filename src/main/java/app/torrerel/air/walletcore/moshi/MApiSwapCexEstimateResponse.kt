package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * An exchange's quote for a cross-chain swap. Every field may be absent; [errors] says why a quote
 * could not be made.
 */
@JsonClass(generateAdapter = true)
data class MApiSwapCexEstimateResponse(
    @JvmField val route: String? = null,
    @JvmField val cexLabel: String? = null,
    @JvmField val providerName: String? = null,
    @JvmField val termsOfUseUrl: String? = null,
    @JvmField val privacyPolicyUrl: String? = null,
    @JvmField val amlKycPolicyUrl: String? = null,
    @JvmField val from: String? = null,
    @JvmField val fromAmount: BigDecimal? = null,
    @JvmField val to: String? = null,
    @JvmField val toAmount: BigDecimal? = null,
    @JvmField val swapFee: BigDecimal? = null,
    @JvmField val ourFee: String? = null,
    @JvmField val ourFeePercent: Double? = null,
    @JvmField val ourFeeMode: String? = null,
    @JvmField val fromMin: BigDecimal? = null,
    @JvmField val fromMax: BigDecimal? = null,
    @JvmField val errors: List<SwapEstimateError>? = null,
) {
    /** The amount to send as estimated: [fromAmount] (read by SwapQuote). */
    @JvmField val estimatedFromAmount: BigDecimal? = fromAmount

    /** The smallest amount the exchange takes: [fromMin] (read by SwapQuote). */
    @JvmField val minFromAmount: BigDecimal? = fromMin

    @JsonClass(generateAdapter = true)
    data class SwapEstimateError(@JvmField val msg: String)
}
