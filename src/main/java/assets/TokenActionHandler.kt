package assets

import wallet.TokenInfo

/** A token popup item: kind 0 adds to, kind 1 sends and kind 2 swaps [token] on the assets screen. */
class TokenActionHandler(private val vc: AssetsViewController, private val token: TokenInfo, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> vc.addToken(token)
            1 -> vc.sendToken(token)
            else -> vc.swapToken(token)
        }
    }
}
