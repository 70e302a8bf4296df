package app.wallet

import app.core.WalletEvent

/** A display setting of the wallet lists changed (for example hiding tiny transfers); lists redraw. */
object BlurConfig : WalletEvent()
