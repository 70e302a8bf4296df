/*
 * Wallet event pairing a setting key with an on/off flag; equality and hashing compare both
 * fields.
 */
package app.wallet

import app.core.WalletEvent

/** A setting [key] was switched [on] or off. */
class ToggleEvent(@JvmField val key: String?, @JvmField val on: Boolean) : WalletEvent() {
    override fun equals(other: Any?): Boolean =
        this === other || (other is ToggleEvent && key == other.key && on == other.on)

    override fun hashCode(): Int {
        var h = 0
        // A null key adds 0, so key null with on true hashes to 1231.
        h = h * 31 + (key?.hashCode() ?: 0)
        h = h * 31 + on.hashCode()
        return h
    }

    override fun toString(): String = "ToggleEvent(key=$key, on=$on)"
}
