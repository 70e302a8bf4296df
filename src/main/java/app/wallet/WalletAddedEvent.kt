/*
 * Wallet event carrying an address; events are equal exactly when their addresses are equal, with
 * null matching null.
 */
package app.wallet

import app.core.WalletEvent

/** A wallet with [address] was added. */
class WalletAddedEvent(@JvmField val address: String?) : WalletEvent() {
    override fun equals(other: Any?): Boolean =
        this === other || (other is WalletAddedEvent && address == other.address)

    override fun hashCode(): Int {
        var h = 0
        // The single field's hash, or 0 when null.
        h = h * 31 + (address?.hashCode() ?: 0)
        return h
    }

    override fun toString(): String = "WalletAddedEvent(address=$address)"
}
