/*
 * Holds an account id, an optional title and per-chain account data keyed by string.
 */
package app.torrerel.air.walletcore.moshi

import app.torrerel.air.walletcore.models.MAccount
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MImportedViewWalletResponse(
    @JvmField val accountId: String,
    @JvmField val title: String?,
    @JvmField val byChain: Map<String, MAccount.AccountChain>
)
