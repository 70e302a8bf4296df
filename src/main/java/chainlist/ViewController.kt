package chainlist

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import activity.AccountRegistry
import app.core.dp
import app.nav.BaseScreenController
import app.ui3.ContainerView
import app.widgets.ThemedLabel
import chains.Chain
import layout.ConstraintParams
import localization.Strings
import options.ChainListMode
import theme.ColorRole
import theme.ThemeColors

/**
 * The chains of the active account, opened from the settings' chains row: one row per chain the
 * account has an address on, with the chain's name and that address. [mode] says how the chains
 * are shown; LIST is a plain list.
 */
class ViewController(context: Context, @JvmField val mode: ChainListMode) : BaseScreenController(context) {

    override val screenName: String get() = "Chains"

    /** The chains with an address of the active account, in the chains' own order. */
    private val chains: List<Chain> by lazy {
        val addresses = AccountRegistry.activeAccount?.addressByChain ?: emptyMap<String, String>()
        Chain.entries.filter { addresses.containsKey(it.name) }
    }

    private val list: ContainerView by lazy {
        ContainerView(context).apply {
            id = View.generateViewId()
            layoutManager = LinearLayoutManager(context)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount(): Int = chains.size

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val label = ThemedLabel(parent.context).apply {
                        gravity = Gravity.CENTER_VERTICAL
                        setPadding(16.dp, 12.dp, 16.dp, 12.dp)
                        layoutParams = RecyclerView.LayoutParams(-1, -2)
                    }
                    return object : RecyclerView.ViewHolder(label) {}
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val chain = chains[position]
                    val address = AccountRegistry.activeAccount?.addressByChain?.get(chain.name) ?: ""
                    val label = holder.itemView as ThemedLabel
                    label.text = chain.displayName + "\n" + address
                    label.setCompoundDrawablesRelativeWithIntrinsicBounds(chain.iconRes, 0, 0, 0)
                    label.compoundDrawablePadding = 12.dp
                    label.setTextColor(ThemeColors.color(ColorRole.PrimaryText))
                }
            }
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        setTitle(Strings.localized("Chains"))
        showNavigationBar(64)
        container.addView(list, ConstraintParams(0, 0))
        container.setConstraints {
            it.alignStartAndEnd(list, 0f)
            it.topToBottom(list, margin!!, 0f)
            it.alignBottom(list, 0f)
        }
        onUpdate()
    }

    /** The sheet's own background, under its title bar and rows. */
    override fun onUpdate() {
        container.setBackgroundColor(ThemeColors.color(ColorRole.Background))
    }
}
