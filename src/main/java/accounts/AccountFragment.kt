package accounts

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.nav.BaseScreenController
import app.torrerel.air.uiassets.viewControllers.tokens.TokensLayoutManager
import h5.AccountTab

/**
 * The token list of an account (screen tag "app:coins"). The list scrolls by itself except on the
 * HOME tab, where the account screen around it scrolls ([TokensLayoutManager]). While the list's
 * height animates, [currentHeight] follows the animation and [onChange] tells the owner to lay it
 * out again.
 */
class AccountFragment(
    context: Context,
    @JvmField val accountId: String,
    @JvmField var selectedTab: AccountTab
) : BaseScreenController(context) {

    override val screenName: String = "Tokens"

    @JvmField var currentHeight: Int = 0

    @JvmField var onChange: (() -> Unit)? = null

    /** The token rows. */
    val listView: RecyclerView = RecyclerView(context).apply { layoutManager = TokensLayoutManager(this@AccountFragment) }

    override fun setupViews() {
        super.setupViews()
        container.addView(listView, ConstraintLayout.LayoutParams(-1, -1))
    }
}
