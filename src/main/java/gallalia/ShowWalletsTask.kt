package gallalia

/** Posted to the main thread once the ledger accounts are activated: finishes the sheet of [task] for [wallets]. */
class ShowWalletsTask(private val task: LedgerWalletsTask, private val wallets: List<*>) : Runnable {
    override fun run() {
        LedgerWalletsTask(task.owner, wallets).run()
    }
}
