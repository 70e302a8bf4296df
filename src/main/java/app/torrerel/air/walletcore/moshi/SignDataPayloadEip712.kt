package app.torrerel.air.walletcore.moshi



import com.squareup.moshi.JsonClass

import dev.zacsweers.moshix.sealed.annotations.TypeLabel

/**
 * Chosen for the type label eip712. Map values go through Moshi's untyped adapter, so JSON numbers
 * arrive as Double.
 */
@JsonClass(generateAdapter = true)
@TypeLabel("eip712")
data class `MSignDataPayload$SignDataPayloadEip712`(
    val domain: Map<String, Any?>, // EIP-712 domain object
    val types: Map<String, List<TypeField>>,
    val primaryType: String,
    val message: Map<String, Any?>, // EIP-712 message object
) : MSignDataPayload() {
    // Reports the simple nested name rather than the binary class name
    override fun toString(): String =
        "SignDataPayloadEip712(domain=$domain, types=$types, primaryType=$primaryType, message=$message)"

    /**
     * One name and type pair inside the types map.
     */
    @JsonClass(generateAdapter = true)
    data class TypeField(val name: String, val type: String)
}
