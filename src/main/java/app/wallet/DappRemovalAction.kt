/*
 * Wallet event holding one update value; instances are equal exactly when those values are equal.
 */
package app.wallet

import app.core.WalletEvent

/** The dapp of [update] is to be removed. */
class DappRemovalAction(@JvmField val update: Any?) : WalletEvent() {
    override fun equals(other: Any?): Boolean =
        this === other || (other is DappRemovalAction && update == other.update)

    override fun hashCode(): Int {
        var h = 0
        // A null update hashes to 0.
        h = h * 31 + (update?.hashCode() ?: 0)
        return h
    }

    override fun toString(): String = "DappRemovalAction(update=$update)"
}
