package events

import app.core.WalletEvent

/** Accounts from a ledger were imported into a wallet that already had accounts. */
object LedgerAccountsImported : WalletEvent()
