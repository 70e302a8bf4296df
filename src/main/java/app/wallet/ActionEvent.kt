package app.wallet

import app.core.WalletEvent

/** Activities of [accountId] changed: [items] are the affected transactions, [type] says how they came. */
class ActionEvent(
    @JvmField val accountId: String?,
    @JvmField val items: List<*>?,
    @JvmField val type: ActionType,
) : WalletEvent() {
    override fun equals(other: Any?): Boolean =
        this === other || (other is ActionEvent && accountId == other.accountId && items == other.items && type == other.type)

    override fun hashCode(): Int = ((accountId?.hashCode() ?: 0) * 31 + (items?.hashCode() ?: 0)) * 31 + type.hashCode()

    override fun toString(): String = "ActionEvent(accountId=$accountId, items=$items, type=$type)"
}
