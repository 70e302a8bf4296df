package balance

import android.view.View

/**
 * Ends a skeleton fade of the balance header. Kind 1 (the name skeleton faded out, the balance
 * skeleton with it) hides both skeletons; any other kind hides the balance skeleton only.
 */
class HeaderCallback(private val header: BalanceHeaderView, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // A skeleton shown again meanwhile stays.
        if (header.isSkeletonVisible) return
        header.balanceSkeletonView.visibility = View.GONE
        if (kind == 1) header.nameSkeletonView.visibility = View.GONE
    }
}
