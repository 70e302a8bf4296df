/*
 * An account was selected. Two events are equal, and hash alike, exactly when their account ids
 * match.
 */
package events

import app.core.WalletEvent

/** The account [accountId] became the current one. */
class AccountSelected(@JvmField val accountId: String) : WalletEvent() {
    override fun equals(other: Any?): Boolean = this === other || (other is AccountSelected && accountId == other.accountId)

    override fun hashCode(): Int = accountId.hashCode()

    override fun toString(): String = "AccountSelected(accountId=$accountId)"
}
