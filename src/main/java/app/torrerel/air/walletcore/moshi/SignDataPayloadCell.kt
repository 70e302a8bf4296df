package app.torrerel.air.walletcore.moshi



import com.squareup.moshi.JsonClass

import dev.zacsweers.moshix.sealed.annotations.TypeLabel

/**
 * Chosen for the type label cell. schema and cell are both required strings.
 */
@JsonClass(generateAdapter = true)
@TypeLabel("cell")
data class `MSignDataPayload$SignDataPayloadCell`(
    val schema: String,
    val cell: String,
) : MSignDataPayload() {
    // Reports the simple nested name rather than the binary class name
    override fun toString(): String = "SignDataPayloadCell(schema=$schema, cell=$cell)"
}
