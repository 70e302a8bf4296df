/*
 * Renders a 36dp square button with a rounded background and a details icon, and calls its
 * DetailsClickHandler when tapped. It builds its layout and applies its theme colors in
 * onInitialize.
 */
package app.ui.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.core.DensityUtils
import app.core.ResourceDrawables
import app.drawable.TintableRippleDrawable
import app.ui3.CellView
import app.ui3.ThemeAware
import com.tonorganizationae.wallet.R
import common.DetailsClickHandler
import layout.ConstraintParams
import theme.ColorRole
import theme.ThemeColors
import widget.IconView

class DetailsButtonCell(
    context: Context,
    val clickListener: DetailsClickHandler
) : CellView(context, ConstraintParams(DensityUtils.dp(36), DensityUtils.dp(36)), 0), ThemeAware {

    val backgroundDrawable = DensityUtils.dpFloat(10f).let { radius ->
        shapes.ShapeFactory.create(null, radius, radius, radius, radius)
    }

    init {
        background = backgroundDrawable
    }

    val iconView = IconView(context).apply {
        id = View.generateViewId()
        setImageDrawable(ResourceDrawables.get(context, R.drawable.ic_details))
    }

    override fun onInitialize() {
        // The cast requires MarginLayoutParams, and assigning the params back applies the 12dp
        // start margin.
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = DensityUtils.dp(12)
        layoutParams = params
        addView(iconView, ConstraintParams(DensityUtils.dp(20), DensityUtils.dp(20)))
        setConstraints {
            // With both pairs of opposite edges pinned at 0, the fixed 20dp icon sits centred,
            // leaving 8dp on each side of the 36dp cell.
            it.alignStartAndEnd(iconView, 0f); it.alignTopAndBottom(iconView, 0f)
        }
        setOnClickListener {
            clickListener.onClick()
        }
        // Run here so the background colors are set as soon as the view is initialized.
        applyTheme()
    }

    override fun applyTheme() {
        backgroundDrawable.setContentColor(ThemeColors.color(ColorRole.Background))
        backgroundDrawable.setRippleColor(ThemeColors.color(ColorRole.BackgroundRipple))
    }
}
