/*
 * An event naming the removed account, which is compared, hashed and printed by accountId alone.
 */
package app.wallet

import app.core.WalletEvent

/** The account [accountId] was removed. */
class AccountRemoved(@JvmField val accountId: String?) : WalletEvent() {
    override fun equals(other: Any?): Boolean =
        this === other || (other is AccountRemoved && accountId == other.accountId)

    override fun hashCode(): Int {
        var h = 0
        // A null id hashes as 0, and any other id gives its own hash, since h starts at 0.
        h = h * 31 + (accountId?.hashCode() ?: 0)
        return h
    }

    override fun toString(): String = "AccountRemoved(accountId=$accountId)"
}
