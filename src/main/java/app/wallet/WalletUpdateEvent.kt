package app.wallet

import app.core.WalletEvent

/** The wallet data was updated by the SDK. */
object WalletUpdateEvent : WalletEvent()
