package app.wallet

import app.core.WalletEvent

/** The account the SDK answered for is not the current one. */
object AccountMismatchEvent : WalletEvent()
