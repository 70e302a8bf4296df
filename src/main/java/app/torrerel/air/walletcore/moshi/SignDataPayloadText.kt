package app.torrerel.air.walletcore.moshi



import com.squareup.moshi.JsonClass

import dev.zacsweers.moshix.sealed.annotations.TypeLabel

/**
 * Chosen for the type label text. text is a required string.
 */
@JsonClass(generateAdapter = true)
@TypeLabel("text")
data class `MSignDataPayload$SignDataPayloadText`(
    val text: String,
) : MSignDataPayload() {
    // Reports the simple nested name rather than the binary class name
    override fun toString(): String = "SignDataPayloadText(text=$text)"
}
