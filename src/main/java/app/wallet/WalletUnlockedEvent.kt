/*
 * Wallet event holding one flag; equality and hashing follow only that flag.
 */
package app.wallet

import app.core.WalletEvent

/** The wallet was unlocked; [byBiometrics] tells how. */
class WalletUnlockedEvent(@JvmField val byBiometrics: Boolean) : WalletEvent() {
    override fun equals(other: Any?): Boolean =
        this === other || (other is WalletUnlockedEvent && byBiometrics == other.byBiometrics)

    override fun hashCode(): Int {
        var h = 0
        // The result is 1231 for true and 1237 for false, the Boolean hash codes.
        h = h * 31 + byBiometrics.hashCode()
        return h
    }

    override fun toString(): String = "WalletUnlockedEvent(byBiometrics=$byBiometrics)"
}
