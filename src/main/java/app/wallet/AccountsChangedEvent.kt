package app.wallet

import app.core.WalletEvent

/** The list of accounts changed (added, removed or renamed). */
object AccountsChangedEvent : WalletEvent()
