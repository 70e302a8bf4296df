/*
 * Holds a required new-or-existing flag and account id, plus an optional address and per-chain map
 * that default to null.
 */
package app.torrerel.air.walletcore.moshi

import app.torrerel.air.walletcore.models.MAccount
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiCreateValteTecResult(
    val isNew: Boolean,
    val accountId: String,
    val address: String? = null,
    val byChain: Map<String, MAccount.AccountChain>? = null,
)
