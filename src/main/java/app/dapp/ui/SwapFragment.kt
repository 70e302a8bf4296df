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
import activity.AccountRegistry
import app.ledger.LedgerConnectScreen
import app.ledger.LedgerSignRequest
import app.ui.label.AutoCompleteView
import app.ui3.ConstraintAnchorTarget
import chains.AccountTypes
import localization.Strings
import theme.ColorRole
import theme.ThemeColors
import app.ui3.ConstraintAligner
import activity.AccountValuationCache
import activity.AssetLookup
import activity.Tokens
import android.text.InputType
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.core.WalletEvent
import app.torrerel.air.walletcore.moshi.ApiTokenWithPrice
import app.ui4.EditorView
import app.ui4.StubListener
import app.wallet.RpcError
import app.wallet.WalletEventListener
import chains.Chain
import core.NewActivitiesEvent
import java.math.BigInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import utils.formatStartEndAddress
import wallet.ErrorCode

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
) : BaseScreenController(context), LifecycleOwner, HasDefaultViewModelProviderFactory, WalletEventListener {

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
            // A scanned address names its chain (HomeAsyncCallback): Send starts on that chain's coin.
            model.tokenSlug = Chain.values().firstOrNull { it.name == tokenSlug }?.nativeSlug ?: tokenSlug ?: Chain.ton.nativeSlug
            initialValues?.let { model.applyInitialValues(it) }
        }
    }

    /** The SDK request a Send screen answers with the transfer it sent; its id is null for none. */
    class Request(@JvmField val id: String?)

    /** Set when the screen was opened to answer an SDK request (ViewActionTask kind 15 answers it). */
    @JvmField var request = Request(null)

    /** Id of the activity of the transfer just submitted, opened once it is in [activities]. */
    var pendingActivityId: String? = null
        set(value) {
            field = value
            activities = activities
        }

    /**
     * The account's latest activities; setting them opens the pending one when it is there (its id
     * up to the first ':', as the submit keeps it).
     */
    var activities: List<MApiTransaction>? = null
        set(value) {
            field = value
            value?.firstOrNull { pendingActivityId != null && it.id.substringBefore(':') == pendingActivityId }?.let { openActivity(it) }
        }

    private val scroll = ScrollView(context)
    /** The user's other wallets and the saved addresses; a finger on one fills in its address. */
    private val suggestions = AutoCompleteView(context).apply {
        autoCompleteConfig = StubListener(StubListener.ADDRESSES)
        onSelected = { account, saved -> selectAddress(saved?.address ?: account?.address(AssetLookup.find(viewModel.tokenSlug, false)?.chain ?: "ton") ?: "") }
        // A search's rows, once in the list, decide whether it or the form shows.
        controller.registerAdapterDataObserver(object : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            override fun onChanged() = showFormOrSuggestions()
        })
    }
    private val results = FrameLayout(context)
    private val panel = FrameLayout(context)
    private val actionButton = ConstraintAnchorTarget(context)
    private val space = View(context)
    private val bottom = View(context)

    /** The recipient's field (ActionProvider kind 0). */
    val editor: EditorView by lazy { ActionProvider(this, 0).invoke() as EditorView }
    private val tokenLabel = TextView(context)
    private val amountField = EditText(context)
    private val balanceLabel = TextView(context)
    private val maxButton = TextView(context)
    private val commentField = EditText(context)
    private val encryptToggle = CheckBox(context)
    private val feeLabel = TextView(context)
    private val form = LinearLayout(context)

    /** The transfer the last draft check accepted, ready to confirm; null while there is none. */
    private var draft: TransferDraft? = null
    /** Why the last draft check refused the transfer; null when it did not. */
    private var draftError: ErrorCode? = null
    private var draftJob: Job? = null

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
     * Looks up what the user typed as the recipient: a valid address of a chain, or a TON domain
     * (which the draft check resolves), is taken as the resolved address; anything else (a name) is
     * searched among the suggestions.
     */
    fun lookupAddress(text: String) {
        val address = text.trim()
        if (AccountTypes.isValidAddress(address) || Chain.ton.isValidDomain(address)) {
            addressResolved = true
            viewModel.setResolvedAddress(address)
        } else {
            viewModel.search(address)
        }
    }

    /**
     * Shows the current input: the suggestions follow the typed text; once the recipient is an
     * address, the form and the action, which names what is still wrong (the draft check's error
     * among them) or continues.
     */
    fun updateUi() {
        val input = viewModel.inputState.flow.value
        suggestions.updateQuery(input.text, false)
        showFormOrSuggestions()
        val state = viewModel.swapState?.uiState as? SwapUiStateReady
        val token = AssetLookup.find(viewModel.tokenSlug, false)
        tokenLabel.text = token?.symbol ?: viewModel.tokenSlug
        balanceLabel.text = state?.let { Strings.localized("Balance") + ": " + it.fromToken.tokenText } ?: ""
        val fee = (viewModel.swapState?.constraintSet as? FeeConstraintSet)?.explainedFee?.fullFee
        feeLabel.text = if (fee != null && token != null) Strings.localized("Fee") + ": " + fee.toDisplayString(token, false) else ""
        encryptToggle.isChecked = input.shouldEncrypt
        val units = state?.toToken?.tokenAmount?.amountInteger
        actionButton.text = when {
            !addressResolved -> ErrorCode.INVALID_ADDRESS.message()
            units == null || units.signum() == 0 -> Strings.localized("Enter Amount")
            draftError != null -> draftError!!.message()
            else -> Strings.localized("Continue")
        }
        actionButton.isEnabled = addressResolved && draft != null && draftError == null && units != null && units.signum() > 0
    }

    /**
     * While the recipient is typed and a suggestion matches it, the suggestions show under the field (typing narrows
     * them); once it is an address, or nothing matches, the form and the action take their place.
     */
    private fun showFormOrSuggestions() {
        val showForm = addressResolved || viewModel.inputState.flow.value.text.isNotBlank() && suggestions.sections.all { it.items.isEmpty() }
        if (showForm != panelVisible) {
            results.visibility = View.VISIBLE
            panel.visibility = View.VISIBLE
            VisibilitySwitch(this, 0f, if (showForm) 1 else 0).invoke()
            panelVisible = showForm
        }
        suggestions.visibility = if (showForm) View.GONE else View.VISIBLE
        suggestions.alpha = 1f
    }

    /**
     * The input changed: its state is combined with the wallet's balances and the token prices
     * (SwapStateCombiner kind 0), and a transfer to a resolved address is checked by the wallet core
     * (checkTransactionDraft), which names its fee or why it can't go.
     */
    fun refresh() {
        val accountId = AccountRegistry.currentAccountId() ?: return
        val tokens = AssetLookup.tokenMap.values.associate { info ->
            info.slug to ApiTokenWithPrice().apply {
                slug = info.slug; name = info.name; symbol = info.symbol; decimals = info.decimals
                chain = info.blockchain; tokenAddress = info.address; image = info.image
                price = info.price; priceUsd = info.usdPrice
            }
        }
        val balances: Map<String, BigInteger> = AccountValuationCache.positionsFor(accountId) ?: emptyMap()
        val state = SwapStateCombiner(4, SwapViewModel, SwapViewModel.Companion::class.java, "combine", "combine", 0)
            .invoke(SwapWalletState(accountId, HashMap(balances)), viewModel.inputState.value, Tokens(tokens), null) as SwapUiState
        val previous = viewModel.swapState
        viewModel.swapState = ConstraintSetBuilder(previous?.selection, state, previous?.constraintSet)
        draftJob?.cancel()
        draft = null
        draftError = null
        val token = AssetLookup.find(viewModel.tokenSlug, false)
        val chain = token?.blockchain
        if (addressResolved && token != null && chain != null) {
            val units = (state as? SwapUiStateReady)?.toToken?.tokenAmount?.amountInteger ?: BigInteger.ZERO
            val request = TransferDraft.Request(chain, token, TransferDraft.AmountState(TransferDraft.Amount(units)),
                TransferDraft.Recipient(viewModel.resolvedAddress), viewModel.commentText.ifEmpty { null })
            draftJob = lifecycleScope.launch {
                try {
                    SwapViewModel.handleRequest(viewModel, request)
                    draft = TransferDraft(request, viewModel.resolvedAddress)
                } catch (e: RpcError) {
                    draftError = e.error
                }
                updateUi()
            }
        }
        updateUi()
    }

    /** Max: the whole balance of the token, less the fee when the fee is paid in it. */
    fun fillMax() {
        val state = viewModel.swapState?.uiState as? SwapUiStateReady ?: return
        val token = AssetLookup.find(viewModel.tokenSlug, false) ?: return
        val fee = if (token.isNative()) viewModel.fee ?: BigInteger.ZERO else BigInteger.ZERO
        val units = state.fromToken.tokenAmount.amountInteger.subtract(fee).max(BigInteger.ZERO)
        amountField.setText(java.math.BigDecimal(units, token.decimals).stripTrailingZeros().toPlainString())
        viewModel.inputState.value = viewModel.inputState.value.copy(isMax = true)
    }

    /** The token pick: the tokens the wallet holds, by symbol. */
    fun pickToken() {
        val held = (AccountValuationCache.positionsFor(AccountRegistry.currentAccountId()) ?: emptyMap<String, BigInteger>())
            .filter { it.value.signum() > 0 }.keys.mapNotNull { AssetLookup.find(it, false) }
        AlertDialog.Builder(context)
            .setTitle(Strings.localized("Select Token"))
            .setItems(held.map { it.symbol }.toTypedArray()) { _, which -> viewModel.tokenSlug = held[which].slug }
            .show()
    }

    /** Continue: the transfer checked is confirmed with the passcode, which submits it (ViewLayoutAction kind 0). */
    fun confirm() {
        val draft = draft ?: return
        val request = draft.request
        val amount = java.math.BigDecimal(request.amountState.amount.value, request.token.decimals).stripTrailingZeros().toPlainString()
        val summary = Strings.localized("%amount% to %address%")
            .replace("%amount%", "$amount ${request.token.symbol}")
            .replace("%address%", viewModel.resolvedAddress.formatStartEndAddress(6, 6)) +
            (feeLabel.text.takeIf { it.isNotEmpty() }?.let { "\n$it" } ?: "")
        hideKeyboard()
        val account = AccountRegistry.activeAccount
        if (account != null && account.isHardware) {
            // A Ledger's wallet signs on the device: no passcode goes with the transfer.
            val send = ViewLayoutAction(this, false, draft)
            pushController(LedgerConnectScreen(context, LedgerSignRequest(account.tonAddress, draft) { send.invoke("") }, null, 8))
            return
        }
        pushController(PasscodeDappScreen(context, ViewLayoutAction(this, false, draft), summary))
    }

    override fun onWalletEvent(event: WalletEvent) {
        if (event !is NewActivitiesEvent) {
            refresh()
        } else if (event.accountId == AccountRegistry.currentAccountId()) {
            @Suppress("UNCHECKED_CAST")
            activities = event.activities as List<MApiTransaction>
        }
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
        // Opened for an SDK request: the sent transfer answers it.
        if (request.id != null) app.permissions.ViewActionTask(15, this, activity).invoke()
        val accountId = AccountRegistry.currentAccountId() ?: return
        val details = TransactionDetailsScreen(context, accountId, activity, true)
        navigationController?.setRoot(details)
        // The Send's navigation fills the window and nothing slides it: its details are shown expanded, as a
        // full-height sheet shows them (NavigationController.didAppear); collapsed, they drew only their amount.
        details.onSlide(3, 1f)
    }

    /** Closes the suggestions list. */
    fun closeMenu() {
        AutoCompleteView.dismiss(suggestions)
    }

    fun hideKeyboard() {
        container.hideKeyboard()
    }

    /** Puts [address] in the search and the recipient's field, and shows it in the suggestions' query. */
    fun fillAddress(address: String) {
        viewModel.setSearchText(address)
        editor.setText(address)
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

    /** The screen's own background in the current theme: the screen below doesn't show through. */
    override fun onUpdate() {
        container.setBackgroundColor(ThemeColors.color(ColorRole.Background))
    }

    override fun onDidAppear() {
        super.onDidAppear()
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    override fun onDestroy() {
        super.onDestroy()
        ApiBridge.removeListener(this)
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        viewModelStore.clear()
    }

    override fun showOverlayIfNeeded() {
        super.showOverlayIfNeeded()
        onUpdate()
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
        // A guideline takes its orientation from its layout params: a horizontal one, which the panel and the space sit on.
        container.addView(bottomAnchor, androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(WRAP, WRAP).apply {
            orientation = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.HORIZONTAL
        })
        container.setConstraints(ActionHandler(this, 0))
        // Starts in the typing state: suggestions shown, the result and the panel hidden.
        results.visibility = View.GONE
        panel.visibility = View.GONE
        panel.translationY = panelHeight.toFloat()
        scroll.addOnLayoutChangeListener(LayoutChangeHandler(0, this))
        buildForm()
        ApiBridge.addListener(this)
        lifecycleScope.launch { viewModel.inputState.flow.collect { refresh() } }
        editor.setText(viewModel.searchText)
        amountField.setText(viewModel.amountText)
        commentField.setText(viewModel.commentText)
    }

    /**
     * The recipient's field in the header; below it, in the result view, the token, the amount with
     * the balance and Max, the comment with its encryption, and the fee; each field feeds the view
     * model (InputTextWatcher kinds 2, 0 and 1).
     */
    private fun buildForm() {
        editor.setHint(Strings.localized("Wallet Address or Domain"))
        editor.textField.addTextChangedListener(InputTextWatcher(this, 2))
        getHeader().addView(editor, 0, LinearLayout.LayoutParams(MATCH, WRAP))
        tokenLabel.setOnClickListener { pickToken() }
        amountField.hint = Strings.localized("Amount")
        amountField.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        amountField.addTextChangedListener(InputTextWatcher(this, 0))
        maxButton.text = Strings.localized("Max")
        maxButton.setOnClickListener { fillMax() }
        commentField.hint = Strings.localized("Add a message, if needed")
        commentField.addTextChangedListener(InputTextWatcher(this, 1))
        encryptToggle.text = Strings.localized("Encrypt Message")
        encryptToggle.setOnClickListener { ActionProvider(this, if (encryptToggle.isChecked) 2 else 1).invoke() }
        feeLabel.setOnClickListener { ActionProvider(this, 3).invoke() }
        actionButton.text = Strings.localized("Continue")
        actionButton.setOnClickListener { confirm() }
        form.orientation = LinearLayout.VERTICAL
        val padding = DensityUtils.dp(20)
        form.setPadding(padding, 0, padding, 0)
        for (view in listOf(tokenLabel, amountField, balanceLabel, maxButton, commentField, encryptToggle, feeLabel)) {
            if (view is TextView) view.setTextColor(ThemeColors.color(ColorRole.PrimaryText))
            if (view is EditText) view.setHintTextColor(ThemeColors.color(ColorRole.SecondaryText))
            form.addView(view, LinearLayout.LayoutParams(MATCH, WRAP))
        }
        results.addView(form, FrameLayout.LayoutParams(MATCH, WRAP))
    }

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
        const val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
