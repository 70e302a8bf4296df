package gallalia

/** The ledger wallets sheet as the ledger connect step sees it: it is told when connecting failed. */
interface LedgerScreen {
    fun onConnectFailed()
}
