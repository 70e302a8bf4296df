package app.wallet

import app.core.WalletEvent

/** Asks for the NFT list [nfts] of [address] to be shown, from [context]. */
class NftsRequest(@JvmField val context: Any?, @JvmField val address: String?, @JvmField val nfts: List<*>?) : WalletEvent() {
    override fun toString(): String = "NftsRequest(address=$address, nfts=${nfts?.size})"
}
