/*
 * Holds two option payloads for revoking a wallet permission. Each is a BaseOptions subtype with
 * an accountId, an optional password and a kind string that defaults to its variant name.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

class MRevokeWalletPermissionOptions {

    @JsonClass(generateAdapter = true)
    data class Approval(
        val accountId: String,
        val password: String?,
        val tokenAddress: String,
        val spenderAddress: String,
        val kind: String = "approval",
    ): BaseOptions()

    @JsonClass(generateAdapter = true)
    data class Delegation(
        val accountId: String,
        val password: String?,
        val delegateAddress: String,
        val kind: String = "delegation",
    ): BaseOptions()
}
