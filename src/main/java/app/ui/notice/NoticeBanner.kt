/*
 * A tappable banner that shows one line of text inside a rounded, padded content container.
 * Construction nests the label inside the container, pins both to their parent's edges, then
 * applies theme and layout. setContent stores the text, style and expanded flag; applyLayout reads
 * those fields to set padding, margins and the drawable's fill, and applyTheme recolors the ripple
 * and text before rerunning applyLayout. Taps, from the view's own listener or handleClick, pass
 * the label's current text to onTap.
 */
package app.ui.notice

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import app.core.ColorUtils
import app.core.DensityUtils
import layout.ConstraintParams
import shapes.ShapeFactory
import app.ui3.BaseView as AttributeValue
import app.ui3.ConstraintAligner
import app.ui3.CellView
import app.ui3.ThemeAware
import app.ui3.ThemedConstraintLayout
import theme.ColorRole
import theme.ThemeColors

class NoticeBanner(
    context: Context
) : CellView(context, ConstraintParams(-2, -1), 0), ThemeAware {

    companion object {
        /** A tap on [banner]: hands the text it shows to its onTap, if one is set. */
        @JvmStatic
        fun handleClick(banner: NoticeBanner) {
            banner.onTap?.invoke(banner.titleLabel.text.toString())
        }
    }

    /**
     * Receives the label's text on each tap; while null, taps do nothing.
     */
    var onTap: ((String) -> Unit)? = null

    private var expanded = false
    private var style = 0

    /**
     * One drawable with a 14dp radius on every corner, set on contentView; applyLayout sets its
     * fill and applyTheme sets its ripple.
     */
    private val background = DensityUtils.dpToPxF(14f).let { radius ->
        ShapeFactory.createRounded(null, radius, radius, radius, radius)
    }

    private val contentView: ThemedConstraintLayout by lazy {
        ThemedConstraintLayout(context).apply {
            background = this@NoticeBanner.background
        }
    }

    private val titleLabel by lazy {
        AttributeValue(context)
    }

    init {
        addView(contentView, ConstraintParams(-2, -1))
        contentView.addView(titleLabel, ConstraintParams(-2, -2))
        setConstraints { ConstraintAligner.allEdges(it, contentView) }
        contentView.setConstraints { ConstraintAligner.allEdges(it, titleLabel) }
        setOnClickListener { onTap?.invoke(titleLabel.text.toString()) }
        applyTheme()
        applyLayout()
    }

    /**
     * Reads expanded and style, so set both before calling. The casts throw unless contentView's
     * layout params are MarginLayoutParams.
     */
    fun applyLayout() {
        val margin = expanded
        val drawable = background

        if (margin) {
            val style = style
            val padding = DensityUtils.dpToPx(6)
            contentView.setPadding(padding, padding, padding, padding)

            // Only style 1 keeps a 6dp right margin; any other style, such as 0, gets 0dp.
            val endMargin = if (style == 1) { DensityUtils.dpToPx(6) } else { DensityUtils.dpToPx(0) }
            val layoutParamsTemp = (contentView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = DensityUtils.dpToPx(6)
                topMargin = DensityUtils.dpToPx(6)
                rightMargin = endMargin
                bottomMargin = DensityUtils.dpToPx(6)
            }
            contentView.setLayoutParams(layoutParamsTemp)
            // The fill comes from the text color, so it follows theme changes through applyTheme.
            val contentColor = ColorUtils.withAlpha(ThemeColors.color(ColorRole.PrimaryText), 15)
            drawable.setContentColor(contentColor)
        } else {
            val top = DensityUtils.dpToPx(6)
            val bottom = DensityUtils.dpToPx(12)
            // Padding is 6dp left and right and 12dp top and bottom.
            contentView.setPadding(top, bottom, top, bottom)

            val layoutParamsTemp = (contentView.layoutParams as ViewGroup.MarginLayoutParams).apply {

                leftMargin = 0
                rightMargin = 0
                topMargin = 0
                bottomMargin = 0
            }

            contentView.setLayoutParams(layoutParamsTemp)
            drawable.setContentColor(Color.TRANSPARENT)
        }
    }

    fun setContent(style: Int, expanded: Boolean, text: String) {
        titleLabel.text = text
        this.expanded = expanded
        // Fields are stored first because applyLayout reads them.
        this@NoticeBanner.style = style
        applyLayout()
    }

    override fun applyTheme() {
        val c = ThemeColors.color(ColorRole.SecondaryBackground)
        background.setRippleColor(c)
        titleLabel.setTextColor(ThemeColors.color(ColorRole.PrimaryText))
        // Reapplies layout so the expanded fill picks up the new text color.
        applyLayout()
    }
}
