package tokenlist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import account.AccountIds
import activity.AccountRegistry
import app.nav.BaseScreenController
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
 * The "Assets & Activity" settings: a switch that hides tiny transfers and one that hides tokens
 * with no cost (stored, then the token registry is rebuilt by [TokenVisibilityAction]).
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
        listOf(tinyTransfers, noCostTokens)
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
                    row.layoutParams = RecyclerView.LayoutParams(-1, -2)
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
        container.addView(bodyList, ConstraintParams(0, 0))
        container.setConstraints(TokenVisibilityAction(this, 0))
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }
}
