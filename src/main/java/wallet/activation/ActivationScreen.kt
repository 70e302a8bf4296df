package wallet.activation

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import account.AccountIds
import activity.AccountRegistry
import app.core.AccountActivator
import app.torrerel.air.walletcore.models.MAccount
import app.wallet.ApiBridge
import app.wallet.RpcCall
import app.wallet.RpcError
import org.json.JSONObject
import wallet.ErrorCode
import app.core.DensityUtils
import app.nav.BaseScreenController
import app.torrerel.air.walletcore.moshi.api.ApiUpdate
import app.ui3.BaseView
import app.wallet.ui2.FontWeight
import layout.ConstraintParams
import localization.Strings
import theme.ColorRole
import theme.ThemeColors

/**
 * The "Wallet Versions" settings: one row per version the account's key can use, with its
 * address, the current one marked. Picking a version is handled by [VersionActivator] (kind 1):
 * a version that already has an account is switched to, any other goes to [activateWallet].
 */
class ActivationScreen(context: Context) : BaseScreenController(context) {

    override val screenName: String get() = "WalletVersions"

    /** The versions shown, as the last update reported them. */
    @JvmField
    var walletVersions: ApiUpdate.ApiUpdateWalletVersions? = AccountRegistry.walletVersions

    private val versionList: LinearLayout by lazy {
        LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
        }
    }

    fun getContainerView(): View = versionList

    override fun onPreCreate() {
        super.onPreCreate()
        setTitle(Strings.localized("Wallet Versions"))
        container.addView(versionList, ConstraintParams(0, 0))
        container.setConstraints(VersionActivator(this, 0))
        showVersions()
    }

    /** Its header (the title in the navigation bar, the list under it) and its own background, as the settings' screens. */
    override fun showOverlayIfNeeded() {
        super.showOverlayIfNeeded()
        showTitle(Strings.localized("Wallet Versions"), true)
        showNavigationBar(64)
        versionList.setPadding(0, navBar!!.calculatedMinHeight, 0, 0)
        onUpdate()
    }

    override fun onUpdate() {
        container.setBackgroundColor(ThemeColors.color(ColorRole.SecondaryBackground))
    }

    private fun showVersions() {
        versionList.removeAllViews()
        val versions = walletVersions ?: return
        val padding = DensityUtils.dpInt(16)
        for (version in versions.versions) {
            val row = BaseView(context)
            row.setTextStyle(16f, FontWeight.Regular)
            row.setTextColor(ColorRole.PrimaryText)
            val current = if (version.version == versions.currentVersion) " \u2713" else ""
            val balance = java.math.BigDecimal(version.balance ?: java.math.BigInteger.ZERO, 9).stripTrailingZeros().toPlainString()
            row.text = version.version + current + "\n" + version.address + "\n" + balance + " TON"
            row.setPadding(padding, padding, padding, padding)
            row.setOnClickListener { VersionActivator(this, 1).invoke(version.version) }
            versionList.addView(row, LinearLayout.LayoutParams(-1, -2))
        }
    }

    /**
     * Adds [identifier] as a new wallet of the current key: the SDK keeps it as an account of its own
     * (importWalletVersion: the tree names no call for this step, the name is the stand-in's), the app
     * stores it as an imported one and switches to it, and [ActivationResultHandler] (variant 1) ends it.
     */
    fun activateWallet(identifier: String) {
        val accountId = AccountRegistry.getActiveAccountId() ?: return
        val args = "[" + JSONObject.quote(accountId) + "," + JSONObject.quote(identifier) + "]"
        ApiBridge.connection.call("importWalletVersion", args, RpcCall({ result: Any?, error: Any? ->
            val account = result as MAccount?
            if (account == null) {
                ActivationResultHandler(this, null, 1).invoke(null, (error as RpcError?)?.error ?: ErrorCode.UNKNOWN)
            } else {
                val byChain = JSONObject()
                for ((chain, value) in account.byChain) byChain.put(chain, value.toJson())
                AccountIds.addAccount(account.accountId, account.accountType.value, byChain, account.name, System.currentTimeMillis(), null, 32)
                AccountActivator.activate(account.accountId, true, false, false, ActivationResultHandler(this, account, 1), 60)
            }
        }, "importWalletVersion", ApiBridge.connection, args, MAccount::class.java))
    }
}
