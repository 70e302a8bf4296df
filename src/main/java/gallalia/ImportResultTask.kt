package gallalia

/** Hands the ids of the accounts imported from the ledger to [callback], on the thread it is posted to. */
class ImportResultTask(
    val importedAccounts: ArrayList<String>,
    val callback: ImportCallback,
) : Runnable {

    override fun run() {
        callback(importedAccounts)
    }
}
