package app.wallet

import app.core.WalletEvent

/** The stored NFTs of the current account changed. */
object NftsUpdatedEvent : WalletEvent()
