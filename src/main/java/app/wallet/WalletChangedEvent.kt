package app.wallet

import app.core.WalletEvent

/** The wallet (its passcode or accounts) changed. */
object WalletChangedEvent : WalletEvent()
