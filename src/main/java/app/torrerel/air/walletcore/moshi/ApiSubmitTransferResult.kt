package app.torrerel.air.walletcore.moshi

import cl.JsonClass

/**
 * All four fields default to null, so an empty JSON object still decodes.
 */
@JsonClass(generateAdapter = true)
data class ApiSubmitTransferResult(
    val activityId:      String? = null,
    val swapId:          String? = null,
    val mfaRequestHash:  String? = null,
    val error:           String? = null,
)
