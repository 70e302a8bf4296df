package gallalia

import app.torrerel.air.walletcore.moshi.ledger.MLedgerWalletInfo

/**
 * One ledger wallet in the list. [accountId] is the id of the account already made from it, null
 * when it is new; an added wallet stays selected and cannot be picked again.
 */
class LedgerWalletItem(
    val accountId: String?,
    val info: MLedgerWalletInfo,
    var isSelected: Boolean,
    val isAdded: Boolean,
)
