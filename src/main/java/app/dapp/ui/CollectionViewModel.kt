package app.dapp.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.updatePadding
import app.core.hideKeyboard
import app.core.DensityUtils
import app.nav.BaseScreenController
import app.ui.label.AutoCompleteView
import app.ui3.ConstraintAligner

/**
 * The recipient search screen. While the user types, the address suggestions fill the room left
 * in the scroll view below the header (LayoutChangeHandler kind 0 keeps that height); once a
 * search ran, the result view takes their place and the bottom panel slides in (VisibilitySwitch
 * kinds 0 and 1 switch between the two states).
 */
class CollectionViewModel(context: Context) : BaseScreenController(context) {

    override val screenName: String get() = "RecipientSearch"

    private val scroll = ScrollView(context)
    private val suggestions = AutoCompleteView(context)
    private val results = FrameLayout(context)
    private val panel = FrameLayout(context)
    private val space = View(context)
    private val bottom = View(context)
    private val model = RecipientSearchModel()

    /** Guideline the bottom panel sits on; placed [anchorOffset] px from the top. */
    val bottomAnchor = Guideline(context)

    /** Gap between the bottom panel and [bottomAnchor], in px. */
    val panelBottomMargin: Int = DensityUtils.dp(20)

    /** Holds the search field and what sits above the suggestions. */
    val headerLayoutLazy: Lazy<LinearLayout> = lazy {
        LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    }

    /** The scrolled content: the header, then the suggestions and the result view. */
    val contentLayoutLazy: Lazy<LinearLayout> = lazy {
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(headerLayoutLazy.value, LinearLayout.LayoutParams(MATCH, WRAP))
            addView(suggestions, LinearLayout.LayoutParams(MATCH, WRAP))
            addView(results, LinearLayout.LayoutParams(MATCH, WRAP))
        }
    }

    /** Height of the bottom panel in px; it slides down by this much when hidden. */
    val panelHeight: Int = DensityUtils.dp(80)

    /** True while the result state shows the bottom panel. */
    var panelVisible = false

    fun scrollView(): ScrollView = scroll

    internal fun suggestionsView(): AutoCompleteView = suggestions

    fun resultView(): View = results

    fun bottomPanel(): View = panel

    /** Space at the bottom of the screen that the panel covers while it is shown. */
    fun bottomSpace(): View = space

    /** View along the bottom edge of the screen. */
    fun bottomView(): View = bottom

    /** Where [bottomAnchor] sits: the top of the bottom space. */
    fun anchorOffset(): Int = container.height - space.height

    fun viewModel(): RecipientSearchModel = model

    /** Closes the suggestions list. */
    fun closeMenu() {
        AutoCompleteView.dismiss(suggestions)
    }

    fun hideKeyboard() {
        container.hideKeyboard()
    }

    /** Puts [address] in the search and shows it in the suggestions' query. */
    fun fillAddress(address: String) {
        model.setSearchText(address)
        suggestions.updateQuery(address, false)
    }

    /** Uses the picked [suggestion] for [keyword]: its address is filled in and searched. */
    fun applySuggestion(suggestion: SearchSuggestion, keyword: String) {
        fillAddress(suggestion.address)
        model.search(suggestion.address)
    }

    /** Fills in and searches [address], e.g. one picked from a token list. */
    fun selectAddress(address: String) {
        fillAddress(address)
        model.search(address)
    }

    /**
     * Keeps the end of the scrolled content clear of the given inset (e.g. the keyboard), and of
     * the panel while [withPanel] is true.
     */
    fun updateBottomInset(inset: Int, withPanel: Boolean) {
        contentLayoutLazy.value.updatePadding(bottom = inset + if (withPanel) panelHeight else 0)
    }

    override fun showOverlayIfNeeded() {
        super.showOverlayIfNeeded()
        scroll.id = View.generateViewId()
        space.id = View.generateViewId()
        panel.id = View.generateViewId()
        scroll.addView(contentLayoutLazy.value, FrameLayout.LayoutParams(MATCH, WRAP))
        container.addView(scroll, ViewGroup.LayoutParams(MATCH, 0))
        container.addView(space, ViewGroup.LayoutParams(MATCH, 1))
        container.addView(panel, ViewGroup.LayoutParams(0, panelHeight))
        bottom.id = View.generateViewId()
        bottomAnchor.id = View.generateViewId()
        container.addView(bottom, ViewGroup.LayoutParams(MATCH, 0))
        container.addView(bottomAnchor)
        container.setConstraints {
            ConstraintAligner.alignAllEdges(it, scroll)
            it.alignStartAndEnd(space, 0f)
            it.alignBottom(space, 0f)
            it.alignStartAndEnd(panel, 0f)
            it.alignBottom(panel, 0f)
        }
        // Starts in the typing state: suggestions shown, the result and the panel hidden.
        results.visibility = View.GONE
        panel.visibility = View.GONE
        panel.translationY = panelHeight.toFloat()
        scroll.addOnLayoutChangeListener(LayoutChangeHandler(0, this))
    }

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
