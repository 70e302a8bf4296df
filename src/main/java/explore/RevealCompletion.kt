package explore

import android.view.View
import search.SearchViewController

/**
 * Puts a screen into its final search pose once the search reveal has run (or at once when
 * animations are off): the title is gone and the search bar is fully shown in place. Kind 0 is
 * for an [ExploreViewController] (its header is collapsed as well), kind 2 for a
 * [SearchViewController].
 */
class RevealCompletion(private val screen: Any, private val offset: Float, private val kind: Int) {
    fun complete() {
        when (kind) {
            0 -> {
                val vc = screen as ExploreViewController
                vc.titleView().visibility = View.GONE
                vc.searchBar().apply { visibility = View.VISIBLE; alpha = 1f; translationY = 0f }
                vc.headerView().also { header ->
                    header.layoutParams = header.layoutParams.apply { height = vc.headerHeight(false) }
                }
                vc.isAnimatingSearch = false
                vc.searchAnimator = null
            }
            else -> {
                val vc = screen as SearchViewController
                vc.titleView().visibility = View.GONE
                vc.subtitleLabel().visibility = View.GONE
                vc.searchBar().apply { visibility = View.VISIBLE; alpha = 1f; translationY = 0f }
                vc.searchAnimator = null
            }
        }
    }
}
