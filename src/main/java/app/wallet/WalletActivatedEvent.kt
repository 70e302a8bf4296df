package app.wallet

import app.core.WalletEvent

/** The SDK finished activating the current account. */
object WalletActivatedEvent : WalletEvent()
