package app.wallet

import app.core.WalletEvent

/**
 * The wallet SDK asks to send [apdu] (hex) to the connected Ledger; [callback] gets the device's
 * answer in hex, or "" when it failed.
 */
class ApduEvent(@JvmField val apdu: String, @JvmField val callback: Function1<String, Unit>) : WalletEvent() {
    override fun toString(): String = "ApduEvent(apdu=$apdu)"
}
