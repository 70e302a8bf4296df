/*
 * Wallet event pairing an account id with a transaction value; two events are equal when both
 * fields are equal, nulls included.
 */
package app.wallet

import app.core.WalletEvent

/** A transaction [transaction] of [accountId] was sent or changed. */
class TransactionEvent(@JvmField val accountId: String?, @JvmField val transaction: Any?) : WalletEvent() {
    override fun equals(other: Any?): Boolean =
        this === other || (other is TransactionEvent && accountId == other.accountId && transaction == other.transaction)

    override fun hashCode(): Int {
        var h = 0
        // A null account id adds 0, so (null, t) hashes to t's hash alone.
        h = h * 31 + (accountId?.hashCode() ?: 0)
        h = h * 31 + (transaction?.hashCode() ?: 0)
        return h
    }

    override fun toString(): String = "TransactionEvent(accountId=$accountId, transaction=$transaction)"
}
