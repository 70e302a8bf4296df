package app.torrerel.air.walletcore.moshi

import app.torrerel.air.walletcore.models.MAccount
import com.squareup.moshi.JsonClass

/**
 * address has no default but is nullable, so a missing key yields null.
 */
@JsonClass(generateAdapter = true)
data class ApiAddValteTecResult(
    val address: String?,
    val accountId: String? = null,
    val byChain: Map<String, MAccount.AccountChain>? = null,
)
