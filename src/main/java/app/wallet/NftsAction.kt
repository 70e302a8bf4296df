package app.wallet

import app.core.WalletEvent

/** Show the NFTs [nfts] of [accountId], from the screen of [host]. */
class NftsAction(@JvmField val host: Any?, @JvmField val accountId: String?, @JvmField val nfts: List<*>?) : WalletEvent() {
    override fun toString(): String = "NftsAction(accountId=$accountId, nfts=${nfts?.size})"
}
