package app.wallet

import app.core.WalletEvent

/** The wallet setup (new wallet, words checked) is complete. */
object WalletSetup : WalletEvent() {
    @JvmField val instance: WalletSetup = this
}
