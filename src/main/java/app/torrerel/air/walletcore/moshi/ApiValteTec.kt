package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

/** A wallet the SDK found or made for a key: its address, public key, version and derivation. */
@JsonClass(generateAdapter = true)
data class ApiValteTec(
    @JvmField val address: String,
    @JvmField val publicKey: String? = null,
    @JvmField val version: String? = null,
    @JvmField val isInitialized: Boolean? = null,
    @JvmField val derivation: ApiDerivation? = null,
)
