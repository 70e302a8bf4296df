/*
 * Builds an error screen from three centred labels stacked vertically (title, summary text,
 * localized error message) and mounts them in the base controller's container when
 * showOverlayIfNeeded runs; applyTheme then colours the container and labels. The labels are built
 * when the controller is constructed, so the message is resolved from errorKey once. The window
 * must not be null, since !! throws at construction otherwise.
 */
package errors

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.core.DensityUtils
import app.nav.BaseScreenController
import app.nav.NavigationController
import app.ui3.BaseView
import app.ui3.ConstraintAligner
import app.wallet.RpcError
import app.wallet.ui2.FontWeight
import localization.Strings
import theme.ColorRole
import theme.ThemeColors

/**
 * Shown when the wallet SDK refused a transfer: what was sent ([summary]) and why ([errorKey], the
 * SDK's error key, shown as its error code's message, localized).
 */
class TransferErrorViewController(
    window: NavigationController?,
    private val errorKey: String,
    private val summary: TransferSummary,
) : BaseScreenController(window!!.parentWindow) {

    override val screenName: String get() = "TransferError"

    private val titleLabel = BaseView(context).apply {
        setStyle(22f, FontWeight.Bold)
        gravity = Gravity.CENTER
        text = Strings.localized("Transfer failed")
    }

    private val summaryLabel = BaseView(context).apply {
        setStyle(16f, FontWeight.Medium)
        gravity = Gravity.CENTER
        text = summary.text
    }

    private val errorLabel = BaseView(context).apply {
        setStyle(16f, FontWeight.Regular)
        gravity = Gravity.CENTER
        text = Strings.localized(RpcError.errorCodeOf(errorKey).message())
    }

    private val content = LinearLayout(context).apply {
        id = View.generateViewId()
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        // The padding is 24 dp on each side, converted to pixels for the screen density.
        val padding = DensityUtils.dp(24)
        setPadding(padding, padding, padding, padding)
        addView(titleLabel, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Gaps of 12 dp above the summary and 8 dp above the error separate the labels; the title
        // has no top margin.
        addView(summaryLabel, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = DensityUtils.dp(12) })
        addView(errorLabel, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = DensityUtils.dp(8) })
    }

    override fun showOverlayIfNeeded() {
        super.showOverlayIfNeeded()
        // A height of 0 leaves the height to the edge alignment set on the next line.
        container.addView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0))
        container.setConstraints { ConstraintAligner.alignAllEdges(it, content) }
        // Called here so that the newly added labels get their colours as soon as they appear.
        applyTheme()
    }

    override fun applyTheme() {
        super.applyTheme()
        // Its own background: the screen under it doesn't show through.
        container.setBackgroundColor(ThemeColors.color(ColorRole.Background))
        titleLabel.setTextColor(ColorRole.PrimaryText)
        summaryLabel.setTextColor(ColorRole.PrimaryText)
        errorLabel.setTextColor(ColorRole.SecondaryText)
    }
}
