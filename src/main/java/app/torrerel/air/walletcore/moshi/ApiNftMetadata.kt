/*
 * Declares the NFT metadata shape that a Moshi adapter reads from JSON. It has four optional
 * properties, each defaulting to null, plus a nested attribute pair whose parts may both be null.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiNftMetadata(
    @Json(name = "lottie") val lottie: String? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "fragmentUrl") val fragmentUrl: String? = null,
    @Json(name = "attributes") val attributes: List<Attribute>? = null,
) {
    @JsonClass(generateAdapter = true)
    data class Attribute(
        @Json(name = "trait_type") val traitType: String?,
        @Json(name = "value") val value: String?,
    )
}
