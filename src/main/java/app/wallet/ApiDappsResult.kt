package app.wallet

import app.core.WalletEvent

/** The SDK answered with a new list of dapps. */
object ApiDappsResult : WalletEvent()
