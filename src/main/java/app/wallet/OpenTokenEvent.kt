package app.wallet

import app.core.WalletEvent

/** Open the token [tokenSlug] on the Home tab. */
class OpenTokenEvent(@JvmField val tokenSlug: String) : WalletEvent() {
    override fun equals(other: Any?): Boolean = this === other || (other is OpenTokenEvent && tokenSlug == other.tokenSlug)

    override fun hashCode(): Int = tokenSlug.hashCode()

    override fun toString(): String = "OpenTokenEvent(tokenSlug=$tokenSlug)"
}
