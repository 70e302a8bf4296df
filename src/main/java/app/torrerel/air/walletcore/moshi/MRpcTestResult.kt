/*
 * Required status plus optional details and saved, each defaulting to null.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MRpcTestResult(
    val status: String,
    val details: String? = null,
    val saved: Boolean? = null,
)
