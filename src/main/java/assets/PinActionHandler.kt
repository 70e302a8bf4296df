package assets

import wallet.TokenBalance

/** A token popup item: kind 0 unpins, kind 1 pins [balance]'s token on the assets screen. */
class PinActionHandler(private val vc: AssetsViewController, private val balance: TokenBalance, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val slug = balance.token ?: return
        vc.setPinned(slug, kind == 1)
    }
}
