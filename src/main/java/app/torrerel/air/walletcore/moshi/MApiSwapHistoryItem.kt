package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * A swap from the account's swap history, on-chain or through an exchange ([cex]).
 */
@JsonClass(generateAdapter = true)
data class MApiSwapHistoryItem(
    @JvmField val id: String,
    @JvmField val timestamp: Long,
    @JvmField val lt: Long?,
    @JvmField val from: String,
    @JvmField val fromAddress: String? = null,
    @JvmField val fromAmount: BigDecimal,
    @JvmField val to: String,
    @JvmField val toAmount: BigDecimal,
    @JvmField val networkFee: Double,
    @JvmField val swapFee: BigDecimal,
    @JvmField val ourFeeMode: String? = null,
    @JvmField val cexLabel: String? = null,
    @JvmField val status: ApiTransactionStatus,
    @JvmField val transactionIds: MApiSwapTransactionIds,
    @JvmField val isCanceled: Boolean?,
    @JvmField val cex: Cex? = null,
) {
    /** The exchange's side of a swap: where to pay in, where it pays out, and its state. */
    @JsonClass(generateAdapter = true)
    data class Cex(
        @JvmField val payinAddress: String,
        @JvmField val payoutAddress: String,
        @JvmField val payinExtraId: String? = null,
        @JvmField val status: ApiTransactionStatus,
        @JvmField val transactionId: String,
        @JvmField val providerName: String? = null,
        @JvmField val supportUrl: String? = null,
        @JvmField val supportEmail: String? = null,
        @JvmField val payoutExtraId: String? = null,
    )
}
