/*
 * Holds a chain, address and name for JSON; chain defaults to "ton".
 */
package app.torrerel.air.walletcore.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MCollectionTabToShow(
    val chain: String = "ton",
    val address: String,
    val name: String
)
