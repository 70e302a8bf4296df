package assets

import android.content.Context
import app.nav.BaseScreenController
import app.torrerel.air.walletcore.models.MAccount
import wallet.TokenInfo

/** The assets list of an account, with the token actions its popup menu offers. */
abstract class AssetsViewController(context: Context) : BaseScreenController(context) {
    @JvmField var account: MAccount? = null
    @JvmField val pinnedSlugs: MutableSet<String> = LinkedHashSet()

    abstract fun addToken(token: TokenInfo)
    abstract fun sendToken(token: TokenInfo)
    abstract fun swapToken(token: TokenInfo)
    abstract fun manageAssets()

    /** Pins or unpins the token [slug] in the list. */
    open fun setPinned(slug: String, pinned: Boolean) {
        if (pinned) pinnedSlugs.add(slug) else pinnedSlugs.remove(slug)
    }
}
