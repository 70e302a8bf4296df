package app.wallet

import app.core.WalletEvent

/** The balances of the current wallet changed. */
object WalletBalanceEvent : WalletEvent()
