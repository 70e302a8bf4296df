/*
 * Holds the result of submitting several transfers; both fields default to null.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiSubmitTransfersResult(
    val activityIds: List<String>? = null,
    val mfaRequestHash: String? = null
)
