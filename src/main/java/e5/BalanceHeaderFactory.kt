package e5

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.explorer.links.BalanceHeaderView
import app.ui3.ContainerView

/**
 * Views and fade ends of the token screen, chosen by [kind]. Kind 0 makes the skeleton list shown
 * while the first activities load, kind 1 the balance header. Kinds 2 and 3 run when the footer and
 * the skeleton list have faded out, and hide them.
 */
class BalanceHeaderFactory(val view: TokenListView, val kind: Int) : () -> Any {

    private var context: Context? = null

    constructor(context: Context, view: TokenListView) : this(view, 0) {
        this.context = context
    }

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val list = ContainerView(context!!)
                list.layoutManager = LinearLayoutManager(context)
                list.adapter = view.headerAdapter
                list.itemAnimator = null
                list.clipToPadding = false
                // The skeleton only shows; touches go to the list below it.
                list.isClickable = false
                list.isEnabled = false
                return list
            }
            1 -> return BalanceHeaderView(view.window!!, view.margin!!, view.account.accountId, view.accountDetails)
            2 -> view.footerView.visibility = View.GONE
            3 -> view.getSkeletonList().visibility = View.GONE
        }
        return Unit
    }
}
