package wallet.activation

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import activity.AccountRegistry
import app.core.DensityUtils
import app.nav.BaseScreenController
import app.torrerel.air.walletcore.moshi.api.ApiUpdate
import app.ui3.BaseView
import app.wallet.ui2.FontWeight
import layout.ConstraintParams
import localization.Strings
import theme.ColorRole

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

    private fun showVersions() {
        versionList.removeAllViews()
        val versions = walletVersions ?: return
        val padding = DensityUtils.dpInt(16)
        for (version in versions.versions) {
            val row = BaseView(context)
            row.setTextStyle(16f, FontWeight.Regular)
            row.setTextColor(ColorRole.PrimaryText)
            val current = if (version.version == versions.currentVersion) " \u2713" else ""
            row.text = version.version + current + "\n" + version.address
            row.setPadding(padding, padding, padding, padding)
            row.setOnClickListener { VersionActivator(this, 1).invoke(version.version) }
            versionList.addView(row, LinearLayout.LayoutParams(-1, -2))
        }
    }

    /**
     * Adds [identifier] as a new wallet of the current key. The tree has no SDK call for adding a
     * wallet version, so this fails loudly instead of pretending to succeed.
     */
    fun activateWallet(identifier: String) {
        throw UnsupportedOperationException("No SDK call to add wallet version $identifier")
    }
}
