/*
 * Holds an optional address, account id and map of per-chain entries keyed by string; only address
 * lacks a default.
 */
package app.torrerel.air.walletcore.moshi

import app.torrerel.air.walletcore.models.MAccount
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiAddValteTecResult(
    @JvmField val address: String?,
    @JvmField val accountId: String? = null,
    @JvmField val byChain: Map<String, MAccount.AccountChain>? = null,
)
