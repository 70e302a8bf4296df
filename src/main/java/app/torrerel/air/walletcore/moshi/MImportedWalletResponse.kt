/*
 * Holds an account id and a map whose key and value types are left unspecified.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MImportedWalletResponse(
    val accountId: String,
    val byChain: Map<*, *>
)
