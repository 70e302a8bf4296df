package app.wallet

import app.core.WalletEvent

/** The wallet session was started (a wallet was imported or unlocked). */
object Session : WalletEvent()
