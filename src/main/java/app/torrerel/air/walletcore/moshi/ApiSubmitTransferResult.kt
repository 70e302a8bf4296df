/*
 * Holds the result of submitting one transfer; every field is optional and defaults to null.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiSubmitTransferResult(
    val activityId:      String? = null,
    val swapId:          String? = null,
    val mfaRequestHash:  String? = null,
    val error:           String? = null,
)
