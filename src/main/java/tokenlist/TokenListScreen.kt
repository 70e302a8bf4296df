package tokenlist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.AccountIds
import activity.AccountRegistry
import app.nav.BaseScreenController
import app.nav.NavigationController
import app.ui3.BaseView
import app.ui3.ConstraintAligner
import app.ui3.ThemedConstraintLayout
import app.core.DensityUtils
import app.wallet.ApiBridge
import app.wallet.listeners.IndexedClickDialogListener
import app.wallet.listeners.IndexedClickListener
import app.wallet.listeners.IndexedConsumer
import app.wallet.listeners.IndexedSupplier
import com.tonorganizationae.wallet.R
import theme.ColorRole
import theme.ThemeColors
import app.tokenlist.TokenVisibilityAction
import app.ui3.ContainerView
import app.wallet.listeners.CheckedChangeDispatcher
import app.wallet.listeners.TinyTransfersSwitchListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import layout.ConstraintParams
import localization.Strings
import toggles.SwitchRowView

/**
 * The "Assets & Activity" settings: the base currency (a tap opens its picker), a switch that hides tiny
 * transfers and one that hides tokens with no cost (stored, then the token registry is rebuilt by
 * [TokenVisibilityAction]), and the row that adds a token. The app.wallet.listeners.Indexed* lambdas
 * are this screen's: the rows (IndexedSupplier), their layouts (IndexedConsumer) and taps.
 * [hiddenTokens] holds the tokens the user hid, from the account's assets-and-activity data;
 * [scope] runs the work started here and ends with the screen.
 */
class TokenListScreen(context: Context) : BaseScreenController(context) {

    override val screenName: String get() = "AssetsAndActivity"

    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmField
    val hiddenTokens = ArrayList<String>(AccountRegistry.assetsAndActivityData?.hiddenTokens ?: emptyList())

    /** Runs when the "Hide Tokens With No Cost" switch changes (CheckedChangeDispatcher kind 0). */
    @JvmField
    val onHideNoCostTokensChanged = TokenVisibilityAction(this, 1)

    @JvmField val baseCurrencyTitle = label(Strings.localized("Base Currency"))
    @JvmField val baseCurrencyValue = label(ApiBridge.baseCurrency(), ColorRole.SecondaryText)
    @JvmField val baseCurrencyArrow = icon(R.drawable.ic_arrow_right_16_24)
    @JvmField val addTokenIcon = icon(R.drawable.ic_add)
    @JvmField val addTokenTitle = label(Strings.localized("Add Token"), ColorRole.Tint)
    private lateinit var tinyTransfersRow: SwitchRowView
    private lateinit var noCostTokensRow: SwitchRowView

    /** A row's label, in its colour role of the current theme (the primary text unless given). */
    private fun label(text: String, role: ColorRole = ColorRole.PrimaryText) = BaseView(context).apply {
        id = View.generateViewId()
        this.text = text
        textSize = 16f
        setTextColor(role)
    }

    private fun icon(res: Int) = ImageView(context).apply {
        id = View.generateViewId()
        setImageResource(res)
    }

    private val rows: List<View> by lazy {
        val tinyTransfers = SwitchRowView(
            context, Strings.localized("Hide Tiny Transfers"),
            AccountIds.globalStorageProvider?.getBoolean("settings.areTinyTransfersHidden") ?: false,
            false, false, null, null
        )
        tinyTransfers.toggle.setOnCheckedChangeListener(TinyTransfersSwitchListener())
        val noCostTokens = SwitchRowView(
            context, Strings.localized("Hide Tokens With No Cost"),
            AccountIds.globalStorageProvider?.getBoolean("settings.areTokensWithNoCostHidden") ?: false,
            true, true, null, null
        )
        noCostTokens.toggle.setOnCheckedChangeListener(CheckedChangeDispatcher(0, this))
        tinyTransfersRow = tinyTransfers
        noCostTokensRow = noCostTokens
        tinyTransfers.setOnClickListener(IndexedClickListener(this, 0))
        noCostTokens.setOnClickListener(IndexedClickListener(this, 1))
        val nav = navigationController
        listOf(IndexedSupplier(0, this, nav).invoke() as View, tinyTransfers, noCostTokens, IndexedSupplier(1, this, nav).invoke() as View)
    }

    private val bodyList: ContainerView by lazy {
        ContainerView(context).apply {
            id = View.generateViewId()
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount(): Int = rows.size

                override fun getItemViewType(position: Int): Int = position

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val row = rows[viewType]
                    // Each row keeps the 56dp height that it was made with.
                    row.layoutParams = RecyclerView.LayoutParams(-1, row.layoutParams?.height ?: -2)
                    return object : RecyclerView.ViewHolder(row) {}
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            }
        }
    }

    fun getBodyView(): ContainerView = bodyList

    override fun onPreCreate() {
        super.onPreCreate()
        setTitle(Strings.localized("Assets & Activity"))
        showNavigationBar(64)
        container.addView(bodyList, ConstraintParams(0, 0))
        container.setConstraints(TokenVisibilityAction(this, 0))
        // The rows start under the screen's title bar, on the screen's own background.
        container.setConstraints { it.topToBottom(bodyList, margin!!, 0f) }
        onUpdate()
    }

    override fun onUpdate() {
        container.setBackgroundColor(ThemeColors.get(ColorRole.SecondaryBackground))
    }

    override fun onWillAppear() {
        super.onWillAppear()
        // The pick of BaseCurrencyScreen, when it closes.
        baseCurrencyValue.text = ApiBridge.baseCurrency()
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    companion object {
        private fun row(screen: TokenListScreen, vararg views: View) =
            ThemedConstraintLayout(screen.context, ViewGroup.LayoutParams(-1, DensityUtils.dp(56))).apply {
                setBackgroundColor(ThemeColors.get(ColorRole.Background))
                for (view in views) addView(view, ViewGroup.LayoutParams(-2, -2))
            }

        /** The Base Currency row: a tap presents BaseCurrencyScreen on [nav] (IndexedClickDialogListener 0). */
        @JvmStatic
        fun resolve0(screen: TokenListScreen, nav: NavigationController?): View =
            row(screen, screen.baseCurrencyTitle, screen.baseCurrencyValue, screen.baseCurrencyArrow).apply {
                setOnClickListener(IndexedClickDialogListener(0, screen, nav))
                setConstraints(IndexedConsumer(screen, 0))
                setConstraints(IndexedConsumer(screen, 1))
                setConstraints(IndexedConsumer(screen, 2))
            }

        /** The Add Token row: a tap presents the add-token sheet of the current account (IndexedClickDialogListener 1). */
        @JvmStatic
        fun resolveDefault(screen: TokenListScreen, nav: NavigationController?): View =
            row(screen, screen.addTokenIcon, screen.addTokenTitle).apply {
                setOnClickListener(IndexedClickDialogListener(1, screen, nav))
                setConstraints(IndexedConsumer(screen, 3))
                setConstraints(IndexedConsumer(screen, 4))
            }

        /** The base currency's title, at the start. */
        @JvmStatic
        fun step0(screen: TokenListScreen, aligner: ConstraintAligner) {
            aligner.toStart(screen.baseCurrencyTitle, 20f)
            aligner.toCenterY(screen.baseCurrencyTitle, 0f)
        }

        /** The base currency's value, before the arrow. */
        @JvmStatic
        fun step1(screen: TokenListScreen, aligner: ConstraintAligner) {
            aligner.endToStart(screen.baseCurrencyValue, screen.baseCurrencyArrow, 4f)
            aligner.toCenterY(screen.baseCurrencyValue, 0f)
        }

        /** The arrow, at the end of the base currency's row. */
        @JvmStatic
        fun step2(screen: TokenListScreen, aligner: ConstraintAligner) {
            aligner.toEnd(screen.baseCurrencyArrow, 16f)
            aligner.toCenterY(screen.baseCurrencyArrow, 0f)
        }

        /** The add-token icon, at the start. */
        @JvmStatic
        fun step3(screen: TokenListScreen, aligner: ConstraintAligner) {
            aligner.toStart(screen.addTokenIcon, 16f)
            aligner.toCenterY(screen.addTokenIcon, 0f)
        }

        /** The add-token title, after its icon. */
        @JvmStatic
        fun stepDefault(screen: TokenListScreen, aligner: ConstraintAligner) {
            aligner.startToEnd(screen.addTokenTitle, screen.addTokenIcon, 16f)
            aligner.toCenterY(screen.addTokenTitle, 0f)
        }

        /** A tap on the tiny transfers row turns its switch. */
        @JvmStatic
        fun clickAction0(screen: TokenListScreen) = screen.tinyTransfersRow.toggle.toggle()

        /** A tap on the no-cost tokens row turns its switch. */
        @JvmStatic
        fun clickAction1(screen: TokenListScreen) = screen.noCostTokensRow.toggle.toggle()
    }
}
