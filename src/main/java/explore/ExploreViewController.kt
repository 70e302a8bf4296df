package explore

import android.animation.Animator
import android.content.Context
import android.view.View
import android.widget.SearchView
import app.nav.BaseScreenController
import app.nav.NavigationBar

/**
 * A screen with a large title that gives way to a search bar: the header shrinks from its
 * expanded height while the search bar slides in (see [HeaderRevealUpdate]).
 */
abstract class ExploreViewController(context: Context) : BaseScreenController(context) {
    @JvmField var searchAnimator: Animator? = null
    @JvmField var isAnimatingSearch = false
    @JvmField var navigationBar: NavigationBar? = null

    abstract val expandedHeaderHeight: Int
    abstract fun searchBar(): SearchView
    abstract fun titleView(): View
    abstract fun headerView(): View
    abstract fun headerHeight(expanded: Boolean): Int
    abstract fun scrollTo(y: Int, animated: Boolean)
}
