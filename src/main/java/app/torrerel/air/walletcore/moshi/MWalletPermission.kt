package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass

/**
 * A permission the account has given another address: a token spending approval or a delegation.
 */
sealed class MWalletPermission {

    /** [spenderAddress] may spend the account's [tokenAddress] tokens. */
    data class Approval(
        @JvmField val chain: String?,
        @JvmField val tokenAddress: String,
        @JvmField val spenderAddress: String,
        @JvmField val spenderName: String? = null,
        @JvmField val amount: String? = null,
    ) : MWalletPermission()

    /** [delegateAddress] may act for the account on [chain]. */
    @JsonClass(generateAdapter = true)
    data class Delegation(
        @JvmField val chain: String?,
        @JvmField val delegateAddress: String,
        @JvmField val delegateName: String?,
        @JvmField val delegateIcon: String? = null,
    ) : MWalletPermission()
}
