@file:JvmName("TokenImages")

package helpers

import app.chain.view.ImageContent
import app.chain.view.UrlModel
import app.torrerel.air.walletcore.moshi.ApiTokenWithPrice

/**
 * The token's icon from its image URL. With showChain, a token that is not its chain's own coin
 * also carries the chain's icon as a small badge.
 */
fun ApiTokenWithPrice.toImageContent(showChain: Boolean): ImageContent {
    val chain = chain
    val badge = if (showChain && chain != null && tokenAddress != null) chain.iconRes else 0
    // Mask 60 keeps the badge and takes the defaults for the rest.
    return ImageContent(UrlModel(image ?: ""), badge, 0, null, null, 60)
}
