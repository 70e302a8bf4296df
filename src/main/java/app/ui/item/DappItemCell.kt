/*
 * Draws one dapp as a 36dp-high rounded chip with its logo and name, and reports taps on it to a
 * DappItemHandler. Its width wraps the content. Layout is built in onInitialize and colors in
 * applyTheme, which this cell does not call itself.
 */
package app.ui.item

import android.content.Context
import android.view.ViewGroup
import app.chain.view.AvatarView
import app.chain.view.RadiusModel
import app.core.DensityUtils
import app.drawable.TintableRippleDrawable
import app.ui3.ConstraintAligner
import app.torrerel.air.walletcore.moshi.ApiDapp
import app.ui3.BaseView
import app.ui3.CellView
import app.ui3.ThemeAware
import app.wallet.ui2.FontScale
import app.wallet.ui2.FontWeight
import layout.ConstraintParams
import theme.ColorRole
import theme.ThemeColors

class DappItemCell(
    context: Context,
    val clickListener: DappItemHandler
) : CellView(
    context,
    ConstraintParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp(36)),
    0
), ThemeAware {

    var dapp: ApiDapp? = null

    /**
     * Rounded 12dp on all four corners, the same as the logo's default rounding.
     */
    val backgroundDrawable = DensityUtils.dpFloat(12f).let { radius ->
        shapes.ShapeFactory.create(null, radius, radius, radius, radius)
    }

    init {
        background = backgroundDrawable
    }

    val logoView = AvatarView(context).apply {
        setDefaultRounding(RadiusModel(DensityUtils.dpFloat(12f)))
    }
    val nameView = BaseView(context).apply {
        setStyle(FontScale.adjust(16f), FontWeight.Medium)
        setMaxLines(1)
    }

    /** The content DappItemHandler kind 0 pins to every edge of the cell: the name, which sizes the cell. */
    @JvmField val contentView: android.view.View = nameView

    override fun onInitialize() {
        // The cast needs MarginLayoutParams or it throws ClassCastException; assigning the params
        // back makes the 12dp start margin take effect.
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = DensityUtils.dp(12)
        layoutParams = params
        addView(logoView, ConstraintParams(DensityUtils.dp(36), DensityUtils.dp(36)))
        addView(
            nameView,
            ConstraintParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )

        // The width works out to 8 + 36 + 8 + name + 8 dp, so a 100dp name gives a 160dp chip; the
        // 36dp logo fills the 36dp height.
        setConstraints {
            it.alignStart(logoView, 8f)
            ConstraintAligner.alignVerticalTo(it, logoView, nameView)
            // The name sits 8dp after the logo, so the wrapping cell holds both.
            it.connectStartToEnd(nameView, logoView, 8f)
            it.alignEnd(nameView, 8f)
        }

        // A tap while dapp is null is ignored.
        setOnClickListener {
            dapp?.let { dapp ->
                clickListener.invoke(dapp)
            }
        }
    }

    override fun applyTheme() {
        backgroundDrawable.setContentColor(ThemeColors.color(ColorRole.Background))
        backgroundDrawable.setRippleColor(ThemeColors.color(ColorRole.BackgroundRipple))
        nameView.setTextColor(ThemeColors.color(ColorRole.PrimaryText))
    }
}
