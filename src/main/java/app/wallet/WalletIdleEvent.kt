package app.wallet

import app.core.WalletEvent

/** The wallet went idle (the idle timer ran out). */
object WalletIdleEvent : WalletEvent()
