package gallalia

/** The ledger wallets sheet as the wallet loader holds it (weakly, through [LedgerWalletsController.viewRef]). */
interface LedgerView
