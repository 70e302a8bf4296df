package app.wallet

import app.core.WalletEvent

/** The SDK reported an error for the account; [key] is its error code. */
class AccountErrorEvent(@JvmField val key: String?) : WalletEvent() {
    override fun equals(other: Any?): Boolean =
        this === other || (other is AccountErrorEvent && key == other.key)

    override fun hashCode(): Int {
        var h = 0
        h = h * 31 + (key?.hashCode() ?: 0)
        return h
    }

    override fun toString(): String = "AccountErrorEvent(key=$key)"
}
