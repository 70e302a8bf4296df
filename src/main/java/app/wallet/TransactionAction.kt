/*
 * Wallet event pairing an account id with a request; equality and hashing use both fields, and
 * either may be null.
 */
package app.wallet

import app.core.WalletEvent

/** A transfer [request] for [accountId] is to be shown for confirmation. */
class TransactionAction(@JvmField val accountId: String?, @JvmField val request: Any?) : WalletEvent() {
    override fun equals(other: Any?): Boolean =
        this === other || (other is TransactionAction && accountId == other.accountId && request == other.request)

    override fun hashCode(): Int {
        var h = 0
        // Each null field adds 0; otherwise the hash is the account id's hash times 31 plus the
        // request's hash.
        h = h * 31 + (accountId?.hashCode() ?: 0)
        h = h * 31 + (request?.hashCode() ?: 0)
        return h
    }

    override fun toString(): String = "TransactionAction(accountId=$accountId, request=$request)"
}
