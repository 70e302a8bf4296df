package app.wallet

import app.core.WalletEvent

/** The wallet was reset (all accounts removed). */
object WalletResetEvent : WalletEvent()
