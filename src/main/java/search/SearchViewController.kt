package search

import android.animation.Animator
import android.content.Context
import android.view.View
import android.widget.SearchView
import android.widget.TextView
import app.nav.BaseScreenController

/**
 * A screen whose title (and subtitle) give way to a search bar when searching starts (see
 * [SearchRevealUpdate]).
 */
abstract class SearchViewController(context: Context) : BaseScreenController(context) {
    @JvmField var searchAnimator: Animator? = null

    abstract fun searchBar(): SearchView
    abstract fun titleView(): View
    abstract fun subtitleLabel(): TextView
}
