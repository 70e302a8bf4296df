package gallalia

/**
 * Callbacks of the ledger import, chosen by [kind]. Built with only the sheet, it is told the ids
 * of the accounts imported from the ledger and goes on to activate the first one. Kind 15 is told
 * the outcome of that activation (account, error) and finishes the sheet for all [accounts].
 */
class ImportCallback(
    val kind: Int,
    val owner: ActivityRef,
    val accounts: List<*>,
) : (Any?) -> Unit, (Any?, Any?) -> Unit {

    constructor(owner: ActivityRef) : this(1, owner, emptyList<Any?>())

    override fun invoke(importedAccounts: Any?) {
        when (kind) {
            1 -> LedgerWalletsTask(importedAccounts as List<*>, owner).run()
            else -> throw IllegalStateException("unknown kind $kind")
        }
    }

    override fun invoke(account: Any?, error: Any?) {
        when (kind) {
            15 -> LedgerWalletsTask(owner, accounts).run()
            else -> throw IllegalStateException("unknown kind $kind")
        }
    }
}
