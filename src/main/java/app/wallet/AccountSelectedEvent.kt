package app.wallet

import app.core.WalletEvent

/** Another account became the current one. */
object AccountSelectedEvent : WalletEvent()
