package app.wallet

import app.core.WalletEvent

/** Open a collection of NFTs ([items]) owned by the wallet [walletAddress] named [walletName]. */
class OpenCollectionEvent(
    @JvmField val items: List<*>,
    @JvmField val walletAddress: String?,
    @JvmField val walletName: String?,
) : WalletEvent() {
    override fun toString(): String = "OpenCollectionEvent(items=${items.size}, walletAddress=$walletAddress, walletName=$walletName)"
}
