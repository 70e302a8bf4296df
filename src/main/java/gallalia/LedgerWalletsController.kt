/*
 * Shows the Ledger wallets found on a device as a two-section list in a sheet: section 0 has one
 * row per wallet and section 1 a single load-more row, with a Continue button under the list. Each
 * wallet is matched by address on this network against the device's accounts that are not
 * view-only, and matched wallets are flagged so they are never offered for import. The wallet
 * loader feeds new pages through onWalletsLoaded, and rows from the new page then animate in,
 * while failures reset the load-more row or the button. Continue hands the selected wallets to
 * gallaLiaCoroutine, whose callback either finishes the sheet or calls resetLoading. Destroying
 * the sheet clears the shared scanner, its callback and the session listener.
 */
package gallalia

import account.AccountIds

import activity.AccountRegistry

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.torrerel.air.walletcore.models.MAccount
import app.torrerel.air.walletcore.moshi.ledger.MLedgerWalletInfo

import app.nav.ListAdapter
import app.nav.SheetRecyclerCallbacks
import app.torrerel.air.uicomponents.base.WViewController

import chain.Chain

import app.core.Dimens
import app.ui3.ConstraintAnchorTarget as ActionButton
import app.ui3.CellHolder
import app.ui3.IndexHolder as CellType
import app.ui3.CellView
import app.ui3.ContainerView

import layout.ConstraintParams
import app.drawable.GradientBarDrawable

import app.ui.factory2.ViewFactory

import app.text.span.IndexPath

import java.lang.ref.WeakReference
import app.wallet.ApiBridge
import kotlinx.coroutines.launch

import app.device.connection.DeviceConnectionManager

import app.wallet.ui4.LoadMoreButton as LedgerLoadMoreCell
import ledgercells.LedgerWalletCell

import ledgerstate.LedgerSession

import localization.Strings

import theme.ColorResolver
import theme.ThemeColors

import app.core.ColorUtils
import app.core.DensityUtils
import app.core.ViewUtils

import wallet.AccountType as WalletKind
import wallet.WalletStatus

class LedgerWalletsController(
    context: Context,
    val network: Chain,
    ledgerWallets: List<MLedgerWalletInfo>,
) :
    WViewController(context), SheetRecyclerCallbacks, ListViewFactory, GallaLiaScreen, LedgerScreen {

    /**
     * True while a further page is loading; the load-more row shows its loading state from it, and
     * addWallets and onLoadFailed set it back to false.
     */
    var refreshEnabled = false

    val screenKey = "LedgerWallets"

    override val screenName: String get() = screenKey

    val hasHeader = !AccountIds.isCompactMode()

    override fun shouldShowHeader(): Boolean {
        return hasHeader
    }

    val expandable = true

    override fun isExpandable(): Boolean = expandable

    val wallets = arrayListOf<LedgerWalletItem>()
    /**
     * Row index from which rows animate in. Int.MAX_VALUE, its value outside a load-more, means no
     * row animates.
     */
    var walletLimit = Int.MAX_VALUE

    val headerLazy = lazy(LedgerWalletsAction(this, 1))

    /**
     * Counted once at construction. LedgerWalletsTask treats a count of zero as the cue to push
     * the result screen instead of dismissing the sheet.
     */
    val accountCount: Int = AccountIds.getIds(null).size

    // View-only accounts are not matched against ledger wallets
    val knownAccounts: ArrayList<MAccount> = AccountIds.getIds(null)
        .mapNotNull { accountId ->
            val account = (AccountRegistry.accountById(accountId))
            // The list is read once at construction, so accounts created while the sheet is open
            // are not matched by addWallets.
            account?.takeIf {
                it.accountType != WalletKind.VIEW
            }
        }
        .toCollection(arrayListOf())

    val actionButtonLazy = lazy(ViewFactory(12, context, this))
    /**
     * Holds the controller weakly and registers the two row types. It is declared before the init
     * block, which reloads it.
     */
    val adapter = ListAdapter(WeakReference(this), arrayOf(WALLET_TYPE, LOAD_MORE_TYPE))

    /**
     * Initializers run in declaration order, so adapter, knownAccounts and walletLimit above are
     * already set when addWallets runs here.
     */
    init {
        addWallets(ledgerWallets)
    }

    val recyclerViewLazy = lazy(LedgerWalletsAction(this, context))

    val backgroundView = View(context).apply {
        id = View.generateViewId()
    }

    override fun onPreCreate() {
        super.onPreCreate()

        showTitle(Strings.localized("Select Ledger Wallets"), true)
        showNavigationBar(64)

        // The list is added first, then the gradient view and the button, so later children draw
        // over it. A 0 size is match-constraint, capped at 600dp for the list and 560dp for the
        // button.
        container.addView(
            recyclerView(),
            ConstraintParams(
                0,
                0
            ).apply {
                matchConstraintMaxWidth = DensityUtils.dp(600)
            },
        )

        container.addView(
            backgroundView,
            ConstraintParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
            ),
        )

        container.addView(
            actionButton(),
            ConstraintParams(0, 0).apply {
                matchConstraintMaxWidth = DensityUtils.dp(600) - DensityUtils.dp(40)
            },
        )

        // Bottom padding keeps 20dp above and below the button plus the system bar inset, so the
        // last rows scroll clear of the button; a 48dp button and a 24dp inset give 112dp. Top
        // padding is the navigation bar's minimum height.
        ViewUtils.setPadding(
            recyclerView(),
            startInset() + DensityUtils.dp(Dimens.horizontalMargin) + extraStartPadding(),
            navBar?.calculatedMinHeight ?: 0,
            endInset() + DensityUtils.dp(Dimens.horizontalMargin),
            DensityUtils.dp(20) + actionButton().buttonHeight + DensityUtils.dp(20) + (
                navigationController?.systemBars?.bottom ?: 0
                ),
        )
        // With clipToPadding off, rows stay drawn while they pass through the padding behind the
        // navigation bar and the button.
        recyclerView().clipToPadding = false

        container.setConstraints(LedgerWalletsCallback(this, 0))

        // Applies the background colours right away, before any later theme update.
        onUpdate()
    }

    /**
     * Only wallets that are selected and not already added count, so wallets matched to existing
     * accounts never reach the import.
     */
    fun selectedWallets(): ArrayList<LedgerWalletItem> {
        return wallets.filter {
            it.isSelected && it.isAdded.not()
        }.toCollection(
            arrayListOf(),
        )
    }

    override fun onUpdate() {
        container.setBackgroundColor(ColorResolver.resolve(ThemeColors.SecondaryBackground))

        // In compact mode the gradient view is shown and tinted; otherwise it is GONE and takes no
        // space.
        if (AccountIds.isCompactMode()) {
            backgroundView.visibility = View.VISIBLE
            val color = ColorResolver.resolve(ThemeColors.SecondaryBackground)
            val faded = ColorUtils.withAlpha(color, 204)
            val solid = ColorUtils.withAlpha(color, 230)
            // The first stop masks the colour to its RGB bits, which gives the same colour fully
            // transparent. It reaches alpha 204 (80%) at stop 0.1 and 230 (90%) at stop 1.
            backgroundView.background = GradientBarDrawable(
                floatArrayOf(0f, 0.1f, 1f),
                intArrayOf(
                    0xffffff and solid,
                    faded,
                    solid,
                ),
            )
        } else {
            backgroundView.visibility = View.GONE
        }
    }

    override fun createItemHolder(rv: RecyclerView, indexPath: IndexPath): CellType {
        return when (indexPath.section) {
            // Any section other than 0 gets the load-more type, matching itemCount and
            // sectionCount.
            0 -> WALLET_TYPE
            else -> LOAD_MORE_TYPE
        }
    }

    override fun createViewHolder(rv: RecyclerView, type: CellType): CellView {
        val context = this.context
        return when (type) {
            WALLET_TYPE -> {
                LedgerWalletCell(context).apply {
                    // Taps on every wallet cell go back to this controller through the same
                    // callback kind.
                    setOnTap(LedgerWalletsCallback(this@LedgerWalletsController, 2))
                }
            }
            else -> {
                LedgerLoadMoreCell(context).apply {
                    setOnTap(LedgerWalletsAction(this@LedgerWalletsController, 3))
                }
            }
        }
    }

    override fun bindCell(rv: RecyclerView, holder: CellHolder, indexPath: IndexPath) {
        val cell = holder.cell
        val itemPosition = indexPath.row

        when (indexPath.section) {
            0 -> {
                val wallet = wallets[itemPosition]
                // Wallets appended after a load-more animate in one after another
                val animated = itemPosition >= walletLimit
                cell as LedgerWalletCell
                cell.configure(
                    wallet,
                    animated,
                    when {
                        // Example: with walletLimit 5 after a load, rows 5, 6 and 7 start after 0,
                        // 40 and 80 ms, while rows below 5 bind without animation.
                        animated -> (itemPosition - walletLimit) * 40L
                        else -> 0L
                    },
                )
            }
            else -> {
                cell as LedgerLoadMoreCell
                // The load-more row shows loading only while refreshEnabled is true.
                val loading = refreshEnabled
                cell.applyTheme()
                cell.setExpanded(
                    loading,
                    false,
                )
            }
        }
    }

    override fun itemCount(rv: RecyclerView, section: Int): Int {
        return when (section) {
            // The load-more row is always present, even when there are no wallets.
            1 -> 1
            else -> wallets.size
        }
    }

    override fun sectionCount(rv: RecyclerView): Int = 2

    /**
     * Recomputes the same paddings as onPreCreate, so later changes to insets, the navigation bar
     * or the button height are applied, then sets the second constraint variant.
     */
    override fun updateLayout() {
        super.updateLayout()

        ViewUtils.setPadding(
            recyclerView(),
            startInset() + DensityUtils.dp(Dimens.horizontalMargin) + extraStartPadding(),
            navBar?.calculatedMinHeight ?: 0,
            endInset() + DensityUtils.dp(Dimens.horizontalMargin),
            DensityUtils.dp(20) + actionButton().buttonHeight + DensityUtils.dp(20) + (
                navigationController?.systemBars?.bottom ?: 0
                ),
        )

        container.setConstraints(LedgerWalletsCallback(this, 1))
    }

    fun addWallets(ledgerWallets: List<MLedgerWalletInfo>) {
        // walletLimit is taken before appending. During a load-more it equals the old row count,
        // so only new rows animate; otherwise no row animates.
        walletLimit = when {
            refreshEnabled -> wallets.size
            else -> Int.MAX_VALUE
        }

        wallets += ledgerWallets.map { info ->
            val existingAccountAddress = knownAccounts.find {
                // The first known account whose address on this network equals the wallet's
                // supplies the id. Both flags on the item are true exactly when such an account
                // exists.
                it.address(network.label) == info.wallet.address
            }?.accountId

            LedgerWalletItem(
                existingAccountAddress,
                info,
                existingAccountAddress != null,
                existingAccountAddress != null,
            )
        }

        // Cleared after appending; the full reload then rebinds the load-more row out of its
        // loading state.
        refreshEnabled = false
        adapter.reloadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scanner, its callback and the session listener are shared statics, and clearing them
        // stops them referring to this destroyed sheet.
        val connection = DeviceConnectionManager.activeScanner
        if (connection != null) {
            connection.disconnect()
        }
        DeviceConnectionManager.activeScanner = null
        DeviceConnectionManager.callback = null
        LedgerSession.listener = null
    }

    /**
     * The Continue button: imports the selected new wallets one by one through the host. The
     * button shows its loading state until the import's callback finishes the sheet or
     * resetLoading clears it.
     */
    fun importSelectedWallets() {
        val selected = selectedWallets()
        // With nothing selected, the button is left as it is and nothing is launched.
        if (selected.isEmpty()) return
        actionButton().setLoading(true)
        // Only the wallet infos go to the import; the selection flags stay on the items.
        val wallets = selected.mapTo(ArrayList()) { it.info }
        val callback = ImportCallback(ActivityRef(this))
        // In the bridge's scope: the calls go to the SDK's web view, on the main thread.
        ApiBridge.scope.launch { gallaLiaCoroutine(wallets, network, callback) }
    }

    /**
     * Status returns to unknown and the button stops loading, enabled only if a new wallet is
     * still selected.
     */
    fun resetLoading() {
        setStatus(WalletStatus.UNKNOWN)
        actionButton().setLoading(false)
        actionButton().setEnabled(selectedWallets().isNotEmpty())
    }

    /** The sheet as the wallet loader holds it. */
    @JvmField val viewRef = WeakReference<LedgerView>(this)

    /** A load of more wallets is pending. */
    @JvmField var isLoading = false

    override fun onWalletsLoaded(wallets: List<MLedgerWalletInfo>) = addWallets(wallets)

    override fun onLoadFailed() {
        // The load-more cell returns to idle.
        refreshEnabled = false
        adapter.reloadData()
    }

    override fun onConnectFailed() = resetLoading()

    /**
     * Each accessor forces its lazy on first call and casts the result, so a view of another type
     * would throw ClassCastException.
     */
    fun recyclerView(): ContainerView = recyclerViewLazy.value as ContainerView

    fun actionButton(): ActionButton = actionButtonLazy.value as ActionButton

    companion object {
        /**
         * Ids 1 and 2, the two row types registered with the adapter.
         */
        val WALLET_TYPE = CellType(1)
        val LOAD_MORE_TYPE = CellType(2)
    }
}
