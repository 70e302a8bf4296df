package nft.sheet

import activity.NftStore
import app.torrerel.air.walletcore.moshi.ApiNft

/** The "Hide NFT" menu action: hides [nft] in the NFT store. */
class NftHideAction(val nft: ApiNft, val kind: Int) : () -> Unit {
    override fun invoke() {
        NftStore.hideNft(nft)
    }
}
