package accounts

import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import account.AccountIds
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.DensityUtils
import app.display.DisplayConfig
import app.nav.BaseScreenController
import app.ui.tabs.MultiActionLambda
import app.wallet.action.ActionHandler
import app.torrerel.air.uiassets.viewControllers.tokens.TokensLayoutManager
import app.wallet.ui2.PanelState
import app.widget.EmptyStateView
import h5.AccountTab
import localization.Strings
import wallet.TokenBalance
import wallet.TokenBalances
import activity.AccountValuationCache
import activity.AssetLookup
import app.tokenlist.TokenRowView
import app.wallet.ApiBridge
import app.wallet.OpenTokenEvent
import app.wallet.WalletEventListener
import app.core.WalletEvent
import android.view.ViewGroup
import widgets.CounterView

/**
 * The token list of an account (screen tag "app:coins"). The list scrolls by itself except on the
 * HOME tab, where the account screen around it scrolls ([TokensLayoutManager]). While the list's
 * height animates, [currentHeight] follows the animation and [onChange] tells the owner to lay it
 * out again.
 *
 * On the HOME tab only the first [visibleCount] rows show, and the [bottomPanel] with the token
 * count sits under them while more tokens follow. Each token update (MultiActionLambda kind 1)
 * sets the counts and [balances], shows the list or [emptyView], and moves the height towards
 * [targetHeight].
 */
class AccountFragment(
    context: Context,
    @JvmField val accountId: String,
    @JvmField var selectedTab: AccountTab
) : BaseScreenController(context), WalletEventListener {

    override val screenName: String = "Tokens"

    @JvmField var currentHeight: Int = 0

    @JvmField var onChange: (() -> Unit)? = null

    /** Called after each token update has been applied. */
    @JvmField var onUpdate: (() -> Unit)? = null

    /** The tokens of the last update. */
    @JvmField var tokenSet: Set<*>? = null

    /** The number of tokens of the last update. */
    @JvmField var tokenCount: Int = 0

    /** The rows the HOME tab shows before the rest go behind the bottom panel; the user picks it (HomeLimitAction). */
    @JvmField var homeTopLimit: Int =
        (AccountIds.globalStorageProvider?.get("byAccountId.$accountId.tokens.homeTopLimit") as? Number)?.toInt() ?: DEFAULT_HOME_TOP_LIMIT

    /** Run after the home top limit was lowered. */
    @JvmField var actionHandler: ActionHandler? = null

    /** The rows shown: [homeTopLimit], or all of them when just one more token would be hidden. */
    @JvmField var visibleCount: Int = 0

    /** The balances the list shows, in order. */
    @JvmField var balances: Array<TokenBalance> = emptyArray()

    /** The bottom panel is shown (HOME tab, more tokens than visible rows). */
    @JvmField var showPanel: Boolean = false

    /** The last update had no tokens. */
    @JvmField var emptyState: Boolean = false

    /** The number of rows the height was last worked out for. */
    @JvmField var shownCount: Int = 0

    /** The running animation of [currentHeight], if any. */
    @JvmField var heightAnimator: ValueAnimator? = null

    @JvmField val panelState = PanelState()

    /** The token rows. */
    val listView: RecyclerView = RecyclerView(context).apply { layoutManager = TokensLayoutManager(this@AccountFragment) }

    /** One [TokenRowView] a balance (on the HOME tab, the visible ones); a tap opens the token's page. */
    val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int =
            if (selectedTab == AccountTab.HOME) minOf(visibleCount, balances.size) else balances.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = TokenRowView(parent.context)
            row.layoutParams = RecyclerView.LayoutParams(-1, DensityUtils.dp(DisplayConfig.getRowHeight().toInt()))
            row.onSelect = { balance: Any? -> ApiBridge.post(OpenTokenEvent((balance as TokenBalance).token)) }
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TokenRowView).bind(balances[position])
        }
    }

    /**
     * The account's tokens as the wallet holds them now (the known tokens among its balances, the
     * most valuable first), applied as a token update.
     */
    fun update() {
        val positions = AccountValuationCache.positionsFor(accountId) ?: return
        val list = ArrayList<TokenBalance>()
        for ((slug, amount) in positions) {
            val token = AssetLookup.find(slug, false) ?: continue
            list.add(TokenBalances.createBalance(token, amount))
        }
        list.sortByDescending { it.toBaseCurrency ?: 0.0 }
        MultiActionLambda(this, list.map { it.token }.toSet(), list, null, 1).invokeSuspend(Unit)
        adapter.notifyDataSetChanged()
    }

    override fun onWalletEvent(event: WalletEvent) {
        update()
    }

    /** The number of tokens, shown in the bottom panel. */
    val counterView = CounterView(context).apply { visibility = View.GONE }

    /** The panel under the visible rows of the HOME tab. */
    @JvmField val bottomPanel = BottomPanel(context, panelState, counterView)

    /** Shown instead of the list while the account has no tokens. */
    val emptyView: EmptyStateView = EmptyStateView(context, Strings.localize("No tokens"), null).apply { visibility = View.GONE }

    /** The list's height on the HOME tab: the visible rows and the list's bottom padding. */
    val targetHeight: Int
        get() = minOf(visibleCount, balances.size) * DensityUtils.dp(DisplayConfig.getRowHeight().toInt()) + listView.paddingBottom

    override fun setupViews() {
        super.setupViews()
        listView.adapter = adapter
        ApiBridge.register(this)
        update()
        container.addView(listView, ConstraintLayout.LayoutParams(-1, -1))
        container.addView(emptyView, ConstraintLayout.LayoutParams(-1, -1))
        container.addView(bottomPanel, ConstraintLayout.LayoutParams(-1, DensityUtils.dp(56)).apply {
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        ApiBridge.unregister(this)
    }

    /** Lays the list out again after its rows or padding changed. */
    fun refreshLayout() {
        listView.requestLayout()
    }

    /**
     * Applies the last tokens again (after the home top limit changed), as a token update does;
     * not animated, the height is set to the target at once.
     */
    fun refresh(animated: Boolean) {
        val tokens = tokenSet ?: return
        MultiActionLambda(this, tokens, ArrayList(balances.asList()), null, 1).invokeSuspend(Unit)
        if (!animated) {
            heightAnimator?.cancel()
            currentHeight = targetHeight
            onChange?.invoke()
        }
    }

    /** The panel under the visible rows: the token count, laid out by its [state] on [refresh]. */
    class BottomPanel(context: Context, @JvmField val state: PanelState, counter: View) : FrameLayout(context) {
        init {
            addView(counter, LayoutParams(-2, -2, Gravity.CENTER))
        }

        /** Applies the state: hidden hides the panel, locked stops taps, expanded marks it activated. */
        fun refresh() {
            visibility = if (state.hidden) View.GONE else View.VISIBLE
            isEnabled = !state.locked
            isActivated = state.expanded
        }
    }

    companion object {
        /** The home top limit of an account that has not picked one. */
        const val DEFAULT_HOME_TOP_LIMIT = 5

        /** The home top limits a user can pick. */
        @JvmField val homeTopLimitOptions: List<Int> = AccountIds.allowedHomeTopLimits
    }
}
