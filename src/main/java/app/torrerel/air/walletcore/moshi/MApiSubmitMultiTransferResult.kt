package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

/** The SDK's answer to a submitted batch of transfers. */
@JsonClass(generateAdapter = true)
data class MApiSubmitMultiTransferResult(
    @JvmField val messages: List<MTonTransferParams?>? = null,
    @JvmField val amount: String?,
    @JvmField val seqno: Int?,
    @JvmField val boc: String?,
    @JvmField val msgHash: String?,
    @JvmField val paymentLink: String?,
    @JvmField val swapId: String? = null,
    @JvmField val mfaRequestHash: String? = null,
)
