/*
 * Wraps the list found under the required JSON key results.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiAddAllFoundSubwalletsResult(
    val results: List<*>,
)
