package app.wallet

import app.core.WalletEvent

/** The wallet SDK asks which Ledger is connected; [callback] gets its description, or null when none. */
class DeviceInfoEvent(@JvmField val callback: ResponseCallback) : WalletEvent() {
    override fun toString(): String = "DeviceInfoEvent"
}
