package app.nav

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.core.DensityUtils
import app.ui3.ThemeAware
import theme.ColorRole
import theme.ThemeColors

/**
 * The floating navigation bar over a screen's content: a centered title with an optional subtitle
 * below it, placed under the top inset. In a tab bar it collapses while its tab is selected.
 * [pendingMode] is the bar's mode as the screen asked for it.
 */
class CollectionFragment(val controller: BaseScreenController, val pendingMode: Int) :
    Margin(controller.context), ThemeAware {

    override val titleLabel = TextView(context).apply {
        textSize = 17f
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER
    }

    val subtitleLabel = TextView(context).apply {
        textSize = 13f
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.END
        gravity = Gravity.CENTER
        visibility = View.GONE
    }

    private val labels = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        addView(titleLabel)
        addView(subtitleLabel)
    }

    var collapsed = false
        private set

    /** Height the bar takes over the content: the top inset plus the 56dp label row. */
    override val calculatedMinHeight: Int
        get() = paddingTop + DensityUtils.dpToPxInt(56)

    init {
        addView(labels, LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPxInt(56), Gravity.BOTTOM))
        applyTheme()
        updateLayout()
    }

    /**
     * With allowActionIfEnoughSpace the title keeps room for the bar's side actions only when it
     * fits; otherwise it may take the full width.
     */
    override fun setTitle(title: String, allowActionIfEnoughSpace: Boolean) {
        titleLabel.text = title
        val side = if (allowActionIfEnoughSpace) DensityUtils.dpToPxInt(56) else DensityUtils.dpToPxInt(16)
        labels.setPadding(side, 0, side, 0)
    }

    fun setSubtitle(subtitle: String?, animated: Boolean) {
        subtitleLabel.text = subtitle
        val visible = !subtitle.isNullOrEmpty()
        if (animated && visible && subtitleLabel.visibility != View.VISIBLE) {
            subtitleLabel.alpha = 0f
            subtitleLabel.visibility = View.VISIBLE
            subtitleLabel.animate().alpha(1f).setDuration(200L).start()
            return
        }
        subtitleLabel.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** 1 shows the title in full, 0 hides it as the sheet under it collapses. */
    fun setExpansionValue(value: Float) {
        labels.alpha = value.coerceIn(0f, 1f)
    }

    /** Keeps the bar under the window's top inset. */
    fun updateLayout() {
        val top = controller.window?.systemBars?.top ?: 0
        if (paddingTop != top) {
            setPadding(0, top, 0, 0)
        }
    }

    /** The view at the end of the label row, set by the screen (e.g. its actions); null for none. */
    private var trailing: View? = null

    override fun setTrailingView(view: View?) {
        trailing?.let { removeView(it) }
        trailing = view
        if (view != null) {
            // The width that the screen gave the view (the token page's 40dp more button), in the 56dp label row.
            addView(view, LayoutParams(view.layoutParams?.width ?: LayoutParams.WRAP_CONTENT, DensityUtils.dpToPxInt(56), Gravity.BOTTOM or Gravity.END))
        }
    }

    /** Lays the bar out again after the screen changed its content: under the top inset, in the theme's colors. */
    fun configure() {
        updateLayout()
        applyTheme()
        requestLayout()
    }

    override fun update(source: Any?, animated: Boolean) = configure()

    /** Hides the labels; false when the bar is already collapsed or not laid out yet. */
    fun collapse(): Boolean {
        if (collapsed || !isLaidOut) return false
        collapsed = true
        labels.animate().alpha(0f).setDuration(150L).start()
        return true
    }

    fun expand() {
        if (!collapsed) return
        collapsed = false
        labels.animate().alpha(1f).setDuration(150L).start()
    }

    override fun applyTheme() {
        titleLabel.setTextColor(ThemeColors.color(ColorRole.PrimaryText))
        subtitleLabel.setTextColor(ThemeColors.color(ColorRole.SecondaryText))
    }
}
