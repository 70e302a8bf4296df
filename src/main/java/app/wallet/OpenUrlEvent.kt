package app.wallet

import app.core.WalletEvent

/** A link to open: in the in-app browser, or outside when [openExternally]. */
class OpenUrlEvent(@JvmField val url: String, @JvmField val openExternally: Boolean) : WalletEvent() {
    override fun equals(other: Any?): Boolean =
        this === other || (other is OpenUrlEvent && url == other.url && openExternally == other.openExternally)

    override fun hashCode(): Int {
        var h = 0
        h = h * 31 + url.hashCode()
        h = h * 31 + openExternally.hashCode()
        return h
    }

    override fun toString(): String = "OpenUrlEvent(url=$url, openExternally=$openExternally)"
}
