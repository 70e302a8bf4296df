package gallalia

import java.lang.ref.WeakReference

/** Holds the ledger wallets sheet weakly for the import tasks, so they never keep a closed sheet alive. */
class ActivityRef(controller: LedgerWalletsController) {
    @JvmField
    val delegate = WeakReference(controller)
}
