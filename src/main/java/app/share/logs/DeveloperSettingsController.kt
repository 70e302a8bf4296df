/*
 * Builds a developer settings screen as a vertical LinearLayout of three 56dp rows in the screen
 * container: two tappable text rows and one switch row. onPreCreate fills and places the rows. It
 * then calls updateLayout to push them below the navigation bar and onUpdate to apply theme
 * colors. The companion's present() shows the screen as the root of a bottom-sheet navigation
 * controller over the held activity.
 */
package app.share.logs

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.core.DensityUtils
import app.core.ViewUtils
import account.AccountIds
import app.nav.BaseScreenController
import app.nav.NavigationController
import app.nav.SheetConfig
import app.nav.SheetStyle
import app.refs.WeakActivityHolder
import dapp.ValueMapper
import toggles.SwitchRowView
import layout.ConstraintParams
import localization.Strings
import theme.ColorResolver
import theme.ColorRole

/**
 * Developer settings: one row shares the log file, the other adds a testnet account (each row's
 * click goes to a ShareLogClickListener with the row's action), and the "Shake to Debug" switch
 * (ValueMapper kind 9), with which a shake opens the logs.
 */
class DeveloperSettingsController(context: Context) : BaseScreenController(context) {

    override val screenName: String get() = "DeveloperSettings"

    override val isNavBarVisible: Boolean get() = true

    private val rows = LinearLayout(context).apply {
        id = android.view.View.generateViewId()
        orientation = LinearLayout.VERTICAL
    }

    /**
     * The second argument is the action code that the row's ShareLogClickListener receives: 0 here
     * and 1 for the testnet row.
     */
    private val shareLogRow = row("Share Log File", 0)

    private val testnetRow = row("Add Testnet Account", 1)

    /**
     * The switch starts from AccountIds.isSensorsEnabled(), so it shows the stored state each time
     * the screen is built.
     */
    private val shakeRow = SwitchRowView(
        context, Strings.localized("Shake to Debug"), AccountIds.isSensorsEnabled(),
        false, false, null, ValueMapper(9)
    )

    private fun row(title: String, action: Int): TextView = TextView(context).apply {
        text = Strings.localized(title)
        textSize = 16f
        gravity = Gravity.CENTER_VERTICAL
        setPadding(DensityUtils.dp(20), 0, DensityUtils.dp(20), 0)
        // The qualified this is needed because inside apply, a plain this would be the TextView.
        setOnClickListener(ShareLogClickListener(this@DeveloperSettingsController, action))
    }

    override fun onPreCreate() {
        super.onPreCreate()

        showTitle(Strings.localized("Developer Settings"), true)
        showNavigationBar(64)

        rows.addView(shareLogRow, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(56)))
        rows.addView(testnetRow, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(56)))
        rows.addView(shakeRow, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(56)))
        container.addView(rows, ConstraintParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // Runs only after the rows are in the container, because setMargins changes layout params
        // that the rows get when they are added.
        updateLayout()
        onUpdate()
    }

    override fun onUpdate() {
        container.setBackgroundColor(ColorResolver.resolve(ColorRole.SecondaryBackground))
        rows.setBackgroundColor(ColorResolver.resolve(ColorRole.Background))
        // Only the two text rows are recolored here; the switch row keeps its own colors.
        shareLogRow.setTextColor(ColorResolver.resolve(ColorRole.PrimaryText))
        testnetRow.setTextColor(ColorResolver.resolve(ColorRole.PrimaryText))
    }

    /**
     * When there is no navigation bar, the top margin falls back to 0 and the rows start at the
     * top.
     */
    override fun updateLayout() {
        super.updateLayout()
        // The rows start below the navigation bar.
        ViewUtils.setMargins(rows, 0, navBar?.calculatedMinHeight ?: 0, 0, 0)
    }

    companion object {
        /** Presents the developer settings in a sheet over the window (the settings' version row action). */
        @JvmStatic
        fun present() {
            // Returns without doing anything if no activity is held or the weak reference has been
            // cleared.
            val activity = WeakActivityHolder.reference?.get()?.activity ?: return
            val nav = NavigationController(activity, SheetConfig(SheetStyle.BottomSheet))
            nav.setRoot(DeveloperSettingsController(activity))
            activity.presentWithAnimation(nav)
        }
    }
}
