package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/** What the app sends to open a swap through an exchange. */
@JsonClass(generateAdapter = true)
data class MApiSwapCexCreateTransactionRequest(
    @JvmField val from: String,
    @JvmField val fromAmount: BigDecimal,
    @JvmField val fromAddress: String,
    @JvmField val historyAddress: String? = null,
    @JvmField val cexLabel: String? = null,
    @JvmField val to: String,
    @JvmField val toAmount: BigDecimal?,
    @JvmField val toAddress: String,
    @JvmField val payoutExtraId: String?,
    @JvmField val swapFee: BigDecimal,
    @JvmField val networkFee: Double?,
)
