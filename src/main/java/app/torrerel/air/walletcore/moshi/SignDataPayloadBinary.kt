package app.torrerel.air.walletcore.moshi



import com.squareup.moshi.JsonClass

import dev.zacsweers.moshix.sealed.annotations.TypeLabel

/**
 * Chosen for the type label binary. bytes is a required string.
 */
@JsonClass(generateAdapter = true)
@TypeLabel("binary")
data class `MSignDataPayload$SignDataPayloadBinary`(
    val bytes: String,
) : MSignDataPayload() {
    // Reports the simple nested name rather than the binary class name
    override fun toString(): String = "SignDataPayloadBinary(bytes=$bytes)"
}
