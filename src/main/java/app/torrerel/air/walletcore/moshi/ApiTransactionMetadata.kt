package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

/** What the SDK knows about a transfer's peer address: its name and its flags. */
@JsonClass(generateAdapter = true)
data class ApiTransactionMetadata(
    @JvmField val name: String? = null,
    @JvmField val isScam: Boolean? = null,
    @JvmField val isMemoRequired: Boolean? = null,
)
