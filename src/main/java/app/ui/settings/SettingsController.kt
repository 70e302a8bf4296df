/*
 * Shows the settings screen as a sectioned list under a collapsing wallet header card with QR and
 * more buttons. The section data lives in the ActionListener `adapter`, and `sections` is a
 * filtered snapshot of it that every RecyclerView callback indexes, with one spacer section before
 * it and one bottom section after it. Wallet and bridge events ask the adapter to reload or
 * rebuild, then call reloadSections. That method refreshes the list at once when the container is
 * attached; otherwise it sets pendingReload, which the appear callbacks flush. showOverlayIfNeeded
 * has to run first, because it registers the listeners, adds the views and sets their constraints.
 */
package app.ui.settings

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.RecyclerView
import app.torrerel.air.walletcore.moshi.api.ApiUpdate
import app.wallet.AccountChangedEvent
import app.wallet.AccountSelectedEvent
import bridge.AccountsUpdatedEvent
import app.wallet.ApiBridge
import app.wallet.ApiDappsResult
import bridge.BaseCurrencyChangedEvent
import bridge.ConfigUpdatedEvent
import app.wallet.PayUpdateListener
import bridge.TokenListChangedEvent
import bridge.TransactionLike
import bridge.TransactionsReceivedEvent
import app.wallet.WalletEventListener
import app.wallet.WalletNetworkChangedEvent
import app.wallet.WalletResetEvent
import v5.HeaderCell
import v5.Size2
import com.tonorganizationae.wallet.R
import app.core.DensityUtils
import app.core.ViewUtils
import app.core.WalletEvent
import app.core2.ActionConfig
import app.ui4.BlurConfig
import app.core.ResourceDrawables
import app.wallet.card.WalletCard
import localization.Strings
import items.SettingsItemKind as SettingsItemIdentifier
import models.SettingsSection
import models.SettingsSectionType
import app.passcode.DefaultHeader
import app.passcode.PasscodeConfirmScreen
import account.AccountIds
import app.text.span.IndexPath
import app.nav.BaseScreenController
import app.nav.ListAdapter
import app.nav.SheetRecyclerCallbacks
import settingscells.AccountCell
import app.ui.info.EmptyInfoView
import settingscells.ISettingsItemCell
import app.ui.info.InfoCardView
import app.ui.info.VersionView
import shapes.ShapeFactory
import activity.AccountRegistry
import activity.DappRepository
import theme.ColorRole
import theme.ThemeColors
import app.ui3.CellHolder
import app.ui3.CellView
import app.ui3.ConstraintAligner
import functions.Action
import functions.ActionCallback
import app.ui3.IndexHolder
import uicomponents.NftMenuAction
import uicomponents.RecyclerViewAdapter
import java.lang.ref.WeakReference

class SettingsController(
    context: Context
) : BaseScreenController(context), SheetRecyclerCallbacks, WalletEventListener, PayUpdateListener {

    override val screenName = "Settings"
    override fun getTag() = "Settings"
    override fun isInteractive() = false

    /**
     * Made once, in createViewHolder for TYPE_TOP, and reused for every later bind of that row, so
     * topCell always points to the one spacer view.
     */
    private var emptyInfoView: EmptyInfoView? = null

    /** The list's top cell, which the header card moves into (TaskRunner kind 13); null until the list makes it. */
    val topCell: EmptyInfoView? get() = emptyInfoView

    /** A view dimmed over the header while it sits in the container; cleared when the header moves (TaskRunner kind 13). */
    @JvmField var scrim: View? = null

    /**
     * A ripple with a 20dp radius on all four corners; only its colour is changed later, in
     * onUpdate, to follow the theme.
     */
    private val rippleBackground =
        DensityUtils.dpToPxF(20f).let { radius ->
            ShapeFactory.createRipple(null, radius, radius, radius, radius)
        }

    /**
     * Height in pixels of the header's top band. It is used only to centre the more button
     * vertically in that band: a 40dp button gets (104 - 40) / 2 = 32dp from the header's top.
     */
    private val headerHeight = DensityUtils.dpToPx(104)
    private val rowHeight = DensityUtils.dpToPx(52)

    /**
     * Owns the full section model and answers item clicks; `sections` below is read from it,
     * filtered by getVisibleSections.
     */
    private val adapter = ActionListener()

    /* -------------------- Adapter -------------------- */

    private val listAdapter =
        ListAdapter(
            WeakReference(this),
            arrayOf(
                TYPE_TOP,
                TYPE_HEADER,
                TYPE_ITEM,
                TYPE_SEPARATOR,
                TYPE_BOTTOM
            )
        ).apply {
            // The five view types given above must be the same objects that createItemHolder
            // returns and createViewHolder matches on, or no cell can be made.
            initialize()
        }

    /**
     * Each scroll value from the list is passed to the header card, so the card collapses as the
     * list scrolls; updateLayout calls the same method with true.
     */
    private val scrollListener: (Int) -> Unit = {
        getHeaderView().applyCollapseProgress(it, false)
    }

    /* -------------------- Views -------------------- */

    private val recyclerView = lazy {
        // Created on the first getRecyclerView call; every later call returns this same instance
        // with the adapter and scroll listener attached.
        RecyclerViewAdapter(context).apply {
            setAdapter(listAdapter)
            addScrollListener(scrollListener)
        }
    }

    /**
     * The header card is also lazy, so getHeaderView, topBarView and the event handlers all share
     * one WalletCard.
     */
    private val headerCard = lazy { WalletCard(this, 0) }

    private val qrButton = lazy { NftMenuAction(context) }

    private val moreButton = lazy { NftMenuAction(context) }

    fun getHeaderView() = headerCard.value

    fun getQrButton() = qrButton.value

    fun getMoreButton() = moreButton.value

    fun getRecyclerView() = recyclerView.value

    /** A tap on the collapsed header card: scrolls the list back to its top, which expands the card. */
    fun open() {
        getRecyclerView().layoutManager?.smoothScrollToPosition(getRecyclerView(), null, 0)
    }

    /* -------------------- State -------------------- */

    private var pendingReload = false

    var layoutPending = false

    /**
     * Starts as the adapter's unfiltered list. Every reload replaces it with getVisibleSections,
     * and item counts and row lookups read only this snapshot.
     */
    private var sections: List<SettingsSection> = adapter.sections

    /* -------------------- Lifecycle -------------------- */

    override fun onWillAppear() {
        super.onWillAppear()
        // Flushes a reload that was deferred while the container was detached; clearing the flag
        // makes the matching check in notifyAppeared a no-op.
        if (pendingReload) {
            sections = getVisibleSections()
            updateInsets()
            listAdapter.reloadData()
            pendingReload = false
        }
    }

    override fun notifyAppeared() {
        super.notifyAppeared()
        // Same flush as in onWillAppear, for when the screen appears by this path instead.
        if (pendingReload) {
            sections = getVisibleSections()
            updateInsets()
            listAdapter.reloadData()
            pendingReload = false
        }
    }

    override fun onDidAppear() {
        super.onDidAppear()
        // The marquee runs only while the screen is visible; onWillDisappear stops it.
        getHeaderView().startMarquee()
    }

    override fun onPreCreate() {
        // Scrolls the list back to position 0, so the header card is expanded again.
        getRecyclerView().layoutManager?.smoothScrollToPosition(
            getRecyclerView(), null,
            0
        )
    }

    override fun onWillDisappear() {
        super.onWillDisappear()
        getHeaderView().stopMarquee()
    }

    override fun showOverlayIfNeeded() {
        super.showOverlayIfNeeded()

        // Registers for wallet events and for wallet-version bridge updates; onDestroy removes the
        // bridge subscription.
        ApiBridge.addEventObserver(this)
        ApiBridge.subscribe(ApiUpdate.ApiUpdateWalletVersions::class.java, this)

        // Sets the list's padding from the configured horizontal padding plus the tab bar and
        // system insets; updateInsets reapplies the same values after each layout.
        ViewUtils.setPaddingPx(
            getRecyclerView(),
            DensityUtils.dpToPx(ActionConfig.horizontalPadding) + tabBarHeight + topInset,
            getRecyclerView().paddingTop,
            DensityUtils.dpToPx(ActionConfig.horizontalPadding) + bottomInset,
            getRecyclerView().paddingBottom
        )

        // Children drawn later sit above earlier ones, so the list is added first and the header
        // card and both buttons stay on top of it.
        container.addView(
            getRecyclerView(),
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )

        // The header's height of 168dp plus the status bar inset matches the spacer row's height
        // in bindViewHolder, so the first real section starts just below the card.
        container.addView(
            getHeaderView(),
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(168) + (navigationController?.systemBars?.top ?: 0)
            )
        )

        container.addView(
            getQrButton(),
            ConstraintLayout.LayoutParams(DensityUtils.dpToPx(40), DensityUtils.dpToPx(40))
        )

        container.addView(
            getMoreButton(),
            ConstraintLayout.LayoutParams(DensityUtils.dpToPx(40), DensityUtils.dpToPx(40))
        )

        // The list fills the container on all edges, and the header and buttons are placed over
        // it.
        container.setConstraints {
            it.toCenterX(getRecyclerView(), 0f)
            ConstraintAligner.allEdges(it, getRecyclerView())

            // The header card sits at the top, over the list's spacer row (as ConfigUpdatedEvent puts it).
            it.toTop(getHeaderView(), 0f)
            it.toCenterX(getHeaderView(), 0f)

            it.endToStart(getQrButton(), getMoreButton(), 0f)

            it.connect(
                getMoreButton().id, 3,
                getHeaderView().id, 3,
                ((headerHeight - getMoreButton().height) / 2)
            )
            // Both buttons in the header's top band, at its end (as updateLayout tops them), the QR button just before the more button.
            it.topToParent(getMoreButton(), navigationController?.systemBars?.top ?: 0)
            it.toEnd(getMoreButton(), 8f)
            it.connectTopToTop(getQrButton(), getMoreButton(), 0f)
        }

        // Applies the theme colours once the views exist; the section load waits until the bridge
        // reports it is ready.
        onUpdate()
        ApiBridge.doOnReady {
            reloadSections()
        }
    }

    /* -------------------- Events -------------------- */

    override fun onBridgeUpdate(update: ApiUpdate) {
        // Only wallet-version updates matter here: the adapter rebuilds its sections, then the
        // list reloads.
        if (update is ApiUpdate.ApiUpdateWalletVersions) {
            adapter.rebuild()
            reloadSections()
        }
    }

    override fun onWalletEvent(walletEvent: WalletEvent) {
        when (walletEvent) {
            is AccountChangedEvent -> {
                // The QR button is shown only while an account is active.
                getQrButton().visibility =
                    if (AccountRegistry.activeAccount != null) View.VISIBLE else View.GONE
                getHeaderView().refresh()
                // Unlike the other events, the first reload argument here comes from the event's
                // savingTemporaryAccount, and a rebuild follows right after.
                adapter.reload(walletEvent.savingTemporaryAccount) { reloadSections() }
                adapter.rebuild()
            }

            is AccountsUpdatedEvent -> {
                getHeaderView().refresh()
                adapter.reload(true) { reloadSections() }
            }

            // Any transaction change reloads the adapter data; the header card is left unchanged.
            TransactionLike,
            is TransactionsReceivedEvent ->
                adapter.reload(true) { reloadSections() }

            // A token list change only rebinds the header card; the list is not reloaded.
            TokenListChangedEvent ->
                getHeaderView().bindAccount(true)

            WalletNetworkChangedEvent ->
                adapter.reload(true) { reloadSections() }

            WalletResetEvent -> {
                getHeaderView().bindAccount(true)
                adapter.reload(true) { reloadSections() }
            }

            BaseCurrencyChangedEvent -> {
                getHeaderView().bindAccount(true)
                adapter.reload(true) { reloadSections() }
            }

            // A dapps result rebuilds the sections directly, because the connected-apps count row
            // reads DappRepository at bind time.
            ApiDappsResult -> {
                adapter.rebuild()
                reloadSections()
            }

            is AccountSelectedEvent -> {
                adapter.reload(true) { reloadSections() }
                getHeaderView().refresh()
            }

            ConfigUpdatedEvent -> {
                // The header card's constraints are reset only while the container is its parent;
                // once it has moved into the top cell it is left where it is.
                if (getHeaderView().parent == container)
                    container.setConstraints {
                        it.toTop(getHeaderView(), 0f)
                        it.toCenterX(getHeaderView(), 0f)
                    }

                reloadSections()
            }
        }
    }

    fun refresh() {
        reloadSections()
    }

    fun getVisibleSections(): List<SettingsSection> {
        val allSections = adapter.sections
        val controller = navigationController
        // When the navigation controller asks to hide accounts, the ACCOUNTS section is dropped.
        // With no controller, every section is kept.
        if (controller != null && controller.hideAccountsSection) {
            return allSections.filter { it.type != SettingsSectionType.ACCOUNTS }
        }
        return allSections
    }

    private fun reloadSections() {
        // A detached container cannot relayout, so the reload is deferred and pendingReload is set
        // for the next appear callback.
        if (container.isAttachedToWindow) {
            sections = getVisibleSections()
            updateInsets()
            listAdapter.reloadData()
        } else pendingReload = true
    }

    override fun onUpdate() {
        getRecyclerView().setBackgroundColor(
            ThemeColors.getColor(ColorRole.SecondaryBackground)
        )
        // The theme walk refreshes the rows through the list's adapter, which leaves their labels' fonts: they are walked here.
        app.core.refreshTree(getRecyclerView(), false)

        // The header card is themed here only while it sits in the top cell; in the container it
        // is left as it is.
        if (getHeaderView().parent == emptyInfoView) {
            getHeaderView().applyTheme()
        }

        getMoreButton().setImageDrawable(
            ResourceDrawables.getDrawable(
                context,
                R.drawable.ic_more
            )?.apply {
                setTint(
                    ThemeColors.getColor(ColorRole.SecondaryText)
                )
            }
        )

        rippleBackground.setRippleColor(
            ThemeColors.getColor(ColorRole.BackgroundRipple)
        )

        getQrButton().setImageDrawable(
            ResourceDrawables.getDrawable(
                context,
                R.drawable.ic_qr
            )?.apply {
                setTint(
                    ThemeColors.getColor(
                        ColorRole.SecondaryText
                    )
                )
            }
        )
    }

    /**
     * Returns a copy of the base blur config that includes the recycler view and the value 4.
     */
    override val blurConfig: BlurConfig
        get() = BlurConfig.copy(super.blurConfig, getRecyclerView(), 4)

    /**
     * The header card serves as this screen's top bar.
     */
    override val topBarView: View get() = getHeaderView()

    override fun onDestroy() {
        super.onDestroy()

        // Drops the wallet-version subscription that showOverlayIfNeeded made.
        ApiBridge.unsubscribe(
            ApiUpdate.ApiUpdateWalletVersions::class.java,
            this
        )

        // Detaches the scroll listener and the adapter and empties the list, so it stops calling
        // back into this controller.
        getRecyclerView().removeScrollListener(scrollListener)
        getRecyclerView().adapter = null
        getRecyclerView().removeAllViews()
    }

    /* -------------------- RecyclerView -------------------- */

    // One extra section on each side for the top spacer and the bottom cell
    override fun getItemCount(recyclerView: RecyclerView): Int =
        sections.size + 2

    /**
     * Returns the row count for a section. The spacer and bottom sections have one row each. A
     * real section has its items plus one title row if its title is non-empty: a titled section
     * with 2 items gives 3.
     */
    override fun getItemSpacing(
        recyclerView: RecyclerView,
        section: Int
    ): Int {
        if (
            section == 0 ||
            section == sections.size + 1
        ) return 1

        val s = sections[section - 1]
        return s.items.size + (if (s.title.isNotEmpty()) 1 else 0)
    }

    override fun createViewHolder(
        parent: RecyclerView,
        viewType: IndexHolder
    ): CellView =
        when (viewType) {
            TYPE_TOP -> {
                // Reuses the single top view, so the header card can stay inside it across
                // rebinds.
                if (emptyInfoView == null)
                    emptyInfoView = EmptyInfoView(context)

                emptyInfoView!!
            }
            TYPE_HEADER -> HeaderCell(context)
            TYPE_ITEM -> AccountCell(context)
            TYPE_SEPARATOR -> InfoCardView(context, 50f)
            // The bottom cell reloads the sections through its callback. It needs a navigation
            // controller, because `!!` throws without one.
            TYPE_BOTTOM -> VersionView(navigationController!!.activity) { reloadSections() }
            else -> throw Error()
        }

    override fun createItemHolder(
        parent: RecyclerView,
        indexPath: IndexPath
    ): IndexHolder {
        val row = indexPath.row
        val section = indexPath.section

        // Section 0 maps to TYPE_TOP and section sections.size + 1 to TYPE_BOTTOM. With 3
        // sections, section 4 is the bottom, and sections 1 to 3 read sections[0] to sections[2].
        return when {
            section == 0 -> TYPE_TOP
            section == sections.size + 1 -> TYPE_BOTTOM
            else -> {
                val s = sections[section - 1]
                val hasTitle = s.title.isNotEmpty()

                if (hasTitle && row == 0) {
                    TYPE_HEADER
                } else {
                    // Skips the title row, so row 1 of a titled section reads item 0.
                    val sRow = if (hasTitle) row - 1 else row
                    val cell = s.items.getOrNull(sRow)

                    // Only ACCOUNT items use AccountCell. Every other item, including a row past
                    // the end where getOrNull gives null, uses the InfoCardView type.
                    if (cell?.identifier == SettingsItemIdentifier.ACCOUNT)
                        TYPE_ITEM else TYPE_SEPARATOR
                }
            }
        }
    }

    override fun bindViewHolder(
        parent: RecyclerView,
        holder: CellHolder,
        indexPath: IndexPath
    ) {
        val view = holder.itemView
        var row = indexPath.row
        val section = indexPath.section

        // The spacer row gets no data, only a height that reserves room under the header card.
        if (section == 0) {
            val p = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0
            )

            p.height =
                DensityUtils.dpToPx(168) +
                    (navigationController?.systemBars?.top ?: 0)
            view.layoutParams = p
            return
        }

        // The bottom cell needs no binding.
        if (section == sections.size + 1) return

        val s = sections.getOrNull(section - 1) ?: return
        val hasTitle = s.title.isNotEmpty()

        if (hasTitle && row == 0) {
            (view as HeaderCell).configure(
                s.title,
                ColorRole.Tint,
                Size2.NORMAL
            )
            return
        }

        // Converts the list row into an item index by skipping the title row.
        if (hasTitle) row--

        if (row <= s.items.size - 1) {
            // The cast assumes every non-title row was made as an ISettingsItemCell by
            // createViewHolder.
            val item = s.items[row]
            val cell = view as ISettingsItemCell

            var value = item.value
            if (value == null) {
                // Rows without a stored value show live data, picked by the identifier's position
                value = when (item.identifier.ordinal) {
                    // The plural of the active account's connected dapp count, or of 0 when it has
                    // none.
                    7 -> {
                        val connectedApps =
                            DappRepository.connectedDapps.value[AccountRegistry.getActiveAccountId()]
                        Strings.localizedPlural(connectedApps?.size ?: 0, "\$connected_apps")
                    }
                    // The native name of the current language.
                    8 -> Strings.getLanguage().nativeName
                    // The current wallet version, if versions are known.
                    13 -> AccountRegistry.walletVersions?.currentVersion
                    else -> null
                }
            }

            // Marks the first row only in an untitled section and marks the last row by item
            // index; a tap forwards the item to the adapter's onItemClick with this controller.
            cell.configure(
                item,
                value,
                !hasTitle && row == 0,
                row == s.items.size - 1,
                true,
                object : Action { override fun invoke(): Any? =
                adapter.onItemClick(this@SettingsController, item) }
            )
        }
    }

    override fun getSectionTitle(
        recyclerView: RecyclerView,
        indexPath: IndexPath
    ): String? {
        var row = indexPath.row
        val section = indexPath.section

        // The spacer and bottom sections have no key.
        if (section == 0 || section == sections.size + 1) return null

        val s = sections.getOrNull(section - 1)
        val hasTitle = s?.title?.isNotEmpty() ?: false

        if (hasTitle && row == 0) {
            return s?.title
        }

        // Skips the title row, as in bindViewHolder; out-of-range rows give null through
        // getOrNull.
        if (hasTitle) row--

        val cell = s?.items?.getOrNull(row)

        // Account rows are keyed by account id, so each account gets its own key; other rows are
        // keyed by the identifier's name.
        return if (cell?.identifier == SettingsItemIdentifier.ACCOUNT)
            cell?.account?.accountId
        else cell?.identifier?.name
    }

    /* -------------------- Layout -------------------- */

    override fun updateLayout() {
        super.updateLayout()

        // The status bar height, or 0 with no navigation controller.
        val inset =
            navigationController?.systemBars?.top ?: 0

        container.setConstraints {
            it.toCenterX(getRecyclerView(), 0f)
            it.topToParent(getMoreButton(), inset)
        }

        getHeaderView().apply {
            topOffset = inset
            setConstraints {
                it.toCenterX(this@apply, 0f)
            }
            // Reapplies the current scroll offset to the card after its top offset changes.
            applyCollapseProgress(
                scrollOffset, true
            )
        }

        // Rebinds the spacer row, so its height follows the new status bar inset.
        listAdapter.reloadSection(0)
        updateInsets()
        // While the card sits in the top cell, it is re-centred there.
        if (getHeaderView().parent == emptyInfoView) {
            emptyInfoView?.setConstraints {
                it.toCenterX(getHeaderView(), 0f)
            }
        }
    }

    private fun updateInsets() {
        // Runs the padding update once the container is laid out (at once if it already is); the
        // bottom padding uses the navigation controller's inset, or 0.
        container.doOnLayout {
            ViewUtils.setPaddingPx(
                getRecyclerView(),
                DensityUtils.dpToPx(ActionConfig.horizontalPadding) + tabBarHeight + topInset,
                getRecyclerView().paddingTop,
                DensityUtils.dpToPx(ActionConfig.horizontalPadding) + bottomInset,
                navigationController?.bottomInset ?: 0
            )
        }
    }

    /* -------------------- UI -------------------- */

    fun showLockDialog(
        hint: String,
        callback: (String) -> Unit
    ) {
        // The lock screen is pushed on the active tab's navigation; with none, nothing is shown.
        val tabNavigation =
            navigationController?.tabBarController
                ?.activeNav

        val title = Strings.localized("Locked")
        val subtitleKey =
            if (AccountIds.isBiometricsEnabled()) {
                // The fingerprint hint is used only when biometrics are enabled in settings and
                // strong biometrics are available on the device; in every other case the plain
                // passcode prompt is shown.
                if (BiometricManager.from(navigationController!!.activity)
                        .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
                    BiometricManager.BIOMETRIC_SUCCESS
                )
                    "Enter passcode or use fingerprint"
                else
                    "Enter Passcode"
            } else {
                "Enter Passcode"
            }
        val subtitle = Strings.localized(subtitleKey)
        val message = Strings.localized(hint)

        // The confirm screen hands back the entered passcode, which is cast to String before it
        // reaches the callback.
        val screen = PasscodeConfirmScreen(
            context,
            DefaultHeader(title, subtitle, message, null, false, 0),
            object : ActionCallback { override fun invoke(passcode: Any?): Any? = callback(passcode as String) }, false, null, 0
        )

        tabNavigation?.push(screen)
    }

    companion object {
        /**
         * The view-type ids 1 to 5 are the ones registered with listAdapter and matched in
         * createViewHolder.
         */
        private val TYPE_TOP =
            IndexHolder(1)
        private val TYPE_HEADER =
            IndexHolder(2)
        private val TYPE_ITEM =
            IndexHolder(3)
        private val TYPE_SEPARATOR =
            IndexHolder(4)
        private val TYPE_BOTTOM =
            IndexHolder(5)
    }

}
