package app.wallet

import app.core.WalletEvent

/** The accounts changed; [reload] asks listeners to reload their lists. */
class AccountsChanged(@JvmField val reload: Boolean) : WalletEvent() {
    override fun equals(other: Any?): Boolean = this === other || (other is AccountsChanged && reload == other.reload)

    override fun hashCode(): Int = reload.hashCode()

    override fun toString(): String = "AccountsChanged(reload=$reload)"

    companion object {
        @JvmField val INSTANCE = AccountsChanged(false)
    }
}
