/*
 * Saved address record whose name can change; the @Transient accountId is kept out of JSON.
 */
package app.torrerel.air.walletcore.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MSavedAddress(
    val address: String,
    var name: String,
    val chain: String,
    val domain: String? = null,
    @Transient val accountId: String? = null,
)
