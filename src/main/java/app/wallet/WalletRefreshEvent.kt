package app.wallet

import app.core.WalletEvent

/** The data of [accountId] (all accounts when null) is to be reloaded; [silent] skips the loading state. */
class WalletRefreshEvent(@JvmField val accountId: String?, @JvmField val silent: Boolean) : WalletEvent() {
    override fun equals(other: Any?): Boolean =
        this === other || (other is WalletRefreshEvent && accountId == other.accountId && silent == other.silent)

    override fun hashCode(): Int = (accountId?.hashCode() ?: 0) * 31 + silent.hashCode()

    override fun toString(): String = "WalletRefreshEvent(accountId=$accountId, silent=$silent)"

    companion object {
        /** Reload everything. */
        @JvmField val INSTANCE = WalletRefreshEvent(null, false)
    }
}
