package app.dapp.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.updatePadding
import android.app.AlertDialog
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.core.hideKeyboard
import app.core.DensityUtils
import app.nav.BaseScreenController
import app.torrerel.air.walletcore.moshi.MApiTransaction
import app.ui.actions.TransactionDetailsScreen
import app.wallet.ApiBridge
import app.ui.label.AutoCompleteView
import app.ui3.ConstraintAnchorTarget
import chains.AccountTypes
import localization.Strings
import theme.ColorRole
import theme.ThemeColors
import app.ui3.ConstraintAligner

/**
 * The Send screen: the recipient (searched while the user types), the token [tokenSlug] and the
 * amount, with [initialValues] filled in. While the user types the recipient, the address
 * suggestions fill the room left in the scroll view below the header (LayoutChangeHandler kind 0
 * keeps that height); once a search ran, the result view takes their place and the bottom panel
 * slides in (VisibilitySwitch kinds 0 and 1 switch between the two states). A submitted transfer
 * (TransferSubmitCoroutine kind 0) opens its activity when it appears.
 */
class SwapFragment @JvmOverloads constructor(
    context: Context,
    @JvmField val tokenSlug: String? = null,
    @JvmField val initialValues: InitialValues? = null,
) : BaseScreenController(context), LifecycleOwner, HasDefaultViewModelProviderFactory {

    override val screenName: String get() = "Send"

    private val lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    /** Holds the screen's view model for as long as the screen lives. */
    @JvmField val viewModelStore = ViewModelStore()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelProvider.NewInstanceFactory()

    /** Closes without asking, even with a transfer entered (set by the "discard" answer). */
    @JvmField var forceClose = false

    val viewModel: SwapViewModel by lazy {
        ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory())[SwapViewModel::class.java].also { model ->
            model.tokenSlug = tokenSlug
            initialValues?.let { model.applyInitialValues(it) }
        }
    }

    /** The SDK request a Send screen answers with the transfer it sent; its id is null for none. */
    class Request(@JvmField val id: String?)

    /** Set when the screen was opened to answer an SDK request (ViewActionTask kind 15 answers it). */
    @JvmField var request = Request(null)

    /** Id of the activity of the transfer just submitted, opened once it is in [activities]. */
    var pendingActivityId: String? = null

    /** The account's latest activities; setting them opens the pending one when it is there. */
    var activities: List<MApiTransaction>? = null
        set(value) {
            field = value
            value?.firstOrNull { it.id == pendingActivityId }?.let { openActivity(it) }
        }

    private val scroll = ScrollView(context)
    private val suggestions = AutoCompleteView(context)
    private val results = FrameLayout(context)
    private val panel = FrameLayout(context)
    private val actionButton = ConstraintAnchorTarget(context)
    private val space = View(context)
    private val bottom = View(context)

    /** Guideline the bottom panel sits on; placed [anchorOffset] px from the top. */
    val bottomAnchor = Guideline(context)

    /** Gap between the bottom panel and [bottomAnchor], in px. */
    val panelBottomMargin: Int = DensityUtils.dp(20)

    /** The header: the search field and what sits above the suggestions, with a separator line. */
    class Header(context: Context) : LinearLayout(context) {
        private val separator = View(context).apply {
            setBackgroundColor(ThemeColors.color(ColorRole.Separator))
            visibility = View.INVISIBLE
        }

        init {
            orientation = VERTICAL
            addView(separator, LayoutParams(LayoutParams.MATCH_PARENT, 1))
        }

        /** Shows the line once content has scrolled under the header. */
        fun showSeparator() {
            separator.visibility = View.VISIBLE
        }

        fun hideSeparator() {
            separator.visibility = View.INVISIBLE
        }
    }

    /** Holds the search field and what sits above the suggestions. */
    val headerLayoutLazy: Lazy<Header> = lazy { Header(context) }

    fun getHeader(): Header = headerLayoutLazy.value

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

    /** What shows while the recipient is typed: the suggestions. */
    fun primaryPanel(): View = suggestions

    /** What shows once a search ran: the result view. */
    fun secondaryPanel(): View = results

    /** The screen's action button, on the bottom panel. */
    fun actionPanel(): ConstraintAnchorTarget = actionButton

    /**
     * Looks up what the user typed as the recipient: a valid address of a chain is taken as the
     * resolved address; anything else (a name or a domain) is searched among the suggestions.
     */
    fun lookupAddress(text: String) {
        val address = text.trim()
        if (AccountTypes.isValidAddress(address)) {
            viewModel.setResolvedAddress(address)
            addressResolved = true
        } else {
            viewModel.search(address)
        }
    }

    /** Shows the current input: the suggestions follow the typed text; the action needs a recipient. */
    fun updateUi() {
        suggestions.updateQuery(viewModel.inputState.flow.value.text, false)
        actionButton.isEnabled = addressResolved
    }

    /** Shows the inputs again after the view model's input changed (e.g. its comment mode). */
    fun refreshInputs() {
        updateUi()
    }

    /** Height the content grows to when the result state slides in (PanelSlideAnimation kind 1). */
    @JvmField var expandedHeight = 0

    /** The recipient typed has been resolved to an address. */
    @JvmField var addressResolved = false

    internal fun suggestionsView(): AutoCompleteView = suggestions

    fun resultView(): View = results

    fun bottomPanel(): View = panel

    /** Space at the bottom of the screen that the panel covers while it is shown. */
    fun bottomSpace(): View = space

    /** View along the bottom edge of the screen. */
    fun bottomView(): View = bottom

    /** Where [bottomAnchor] sits: the top of the bottom space. */
    fun anchorOffset(): Int = container.height - space.height

    fun viewModel(): SwapViewModel = viewModel

    /** Shows the details of [activity] in place of this screen. */
    fun openActivity(activity: MApiTransaction) {
        pendingActivityId = null
        val accountId = ApiBridge.currentAccountId ?: return
        navigationController?.setRoot(TransactionDetailsScreen(context, accountId, activity, true))
    }

    /** Closes the suggestions list. */
    fun closeMenu() {
        AutoCompleteView.dismiss(suggestions)
    }

    fun hideKeyboard() {
        container.hideKeyboard()
    }

    /** Puts [address] in the search and shows it in the suggestions' query. */
    fun fillAddress(address: String) {
        viewModel.setSearchText(address)
        suggestions.updateQuery(address, false)
    }

    /** Uses the picked [suggestion] for [keyword]: its address is filled in and searched. */
    fun applySuggestion(suggestion: SearchSuggestion, keyword: String) {
        fillAddress(suggestion.address)
        viewModel.search(suggestion.address)
    }

    /** Fills in and searches [address], e.g. one picked from a token list. */
    fun selectAddress(address: String) {
        fillAddress(address)
        viewModel.search(address)
    }

    /**
     * Keeps the end of the scrolled content clear of the given inset (e.g. the keyboard), and of
     * the panel while [withPanel] is true.
     */
    fun updateBottomInset(inset: Int, withPanel: Boolean) {
        contentLayoutLazy.value.updatePadding(bottom = inset + if (withPanel) panelHeight else 0)
    }

    /**
     * Asks before dropping an entered recipient or amount; closing is forced once the user
     * agreed (or with [forceClose] set).
     */
    override fun close() {
        if (!forceClose && (viewModel.searchText.isNotBlank() || viewModel.amountText.isNotBlank())) {
            AlertDialog.Builder(context)
                .setMessage(Strings.localized("Discard this transfer?"))
                .setPositiveButton(Strings.localized("Discard")) { _, _ -> forceClose = true; close() }
                .setNegativeButton(Strings.localized("Cancel"), null)
                .show()
            return
        }
        super.close()
    }

    override fun onDidAppear() {
        super.onDidAppear()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        viewModelStore.clear()
    }

    override fun showOverlayIfNeeded() {
        super.showOverlayIfNeeded()
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        scroll.id = View.generateViewId()
        space.id = View.generateViewId()
        panel.id = View.generateViewId()
        scroll.addView(contentLayoutLazy.value, FrameLayout.LayoutParams(MATCH, WRAP))
        container.addView(scroll, ViewGroup.LayoutParams(MATCH, 0))
        container.addView(space, ViewGroup.LayoutParams(MATCH, 1))
        container.addView(panel, ViewGroup.LayoutParams(0, panelHeight))
        panel.addView(actionButton, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, actionButton.buttonHeight, android.view.Gravity.CENTER))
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
