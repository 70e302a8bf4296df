package app.torrerel.air.walletcore.moshi

import cl.o_2
import cl.s_2

/**
 * All four properties default to null, so an object with any subset of these keys still yields an
 * instance.
 */
@s_2(generateAdapter = true)
data class ApiNftMetadata(
    @o_2(name = "lottie") val lottie: String? = null,
    @o_2(name = "imageUrl") val imageUrl: String? = null,
    @o_2(name = "fragmentUrl") val fragmentUrl: String? = null,
    @o_2(name = "attributes") val attributes: List<Attribute>? = null,
) {
    data class Attribute(
        @o_2(name = "trait_type") val traitType: String?,
        @o_2(name = "value") val value: String?,
    )
}
