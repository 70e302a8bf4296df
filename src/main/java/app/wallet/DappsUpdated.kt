package app.wallet

import app.core.WalletEvent

/** The connected dapps changed. */
object DappsUpdated : WalletEvent()
