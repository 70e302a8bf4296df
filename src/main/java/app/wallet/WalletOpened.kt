package app.wallet

import app.core.WalletEvent

/** The wallet screen was opened. */
object WalletOpened : WalletEvent()
