package app.wallet

import app.core.WalletEvent

/** The active network (mainnet/testnet) of the wallet changed. */
object WalletNetworkChangedEvent : WalletEvent()
