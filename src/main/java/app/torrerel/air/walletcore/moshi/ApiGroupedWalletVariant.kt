/*
 * Holds one wallet variant's index with its entries keyed by chain.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiGroupedWalletVariant(
    val index: Int,
    val byChain: Map<String, ApiGroupedWalletVariantEntry>
)
