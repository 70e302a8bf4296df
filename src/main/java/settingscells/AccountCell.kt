package settingscells

import activity.AccountRegistry
import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.DensityUtils
import app.ui3.BaseView
import app.ui3.CellView
import app.ui3.ThemeAware
import functions.Action
import items.SettingsItem
import theme.ColorRole
import theme.ThemeColors

/**
 * Settings row of one account: its name, and the value (or nothing) on the trailing side; the
 * active account's name is shown in the tint colour.
 */
class AccountCell(context: Context) :
    CellView(context, ViewGroup.LayoutParams(-1, DensityUtils.dpToPxInt(56))), ISettingsItemCell, ThemeAware {

    private val titleLabel = BaseView(context).apply {
        textSize = 16f
        isSingleLine = true
    }

    private val valueLabel = BaseView(context).apply {
        textSize = 14f
        isSingleLine = true
    }

    private var item: SettingsItem? = null

    init {
        addView(titleLabel, ConstraintLayout.LayoutParams(0, -2))
        addView(valueLabel, ConstraintLayout.LayoutParams(-2, -2))
        setConstraints {
            it.toStart(titleLabel, 20f)
            it.toCenterY(titleLabel, 0f)
            it.endToStart(titleLabel, valueLabel, 8f)
            it.toEnd(valueLabel, 20f)
            it.toCenterY(valueLabel, 0f)
        }
    }

    override fun configure(item: SettingsItem, value: String?, isFirst: Boolean, isLast: Boolean, isNext: Boolean, onTap: Action?) {
        this.item = item
        // A wallet with no name goes by its short address, as the wallets' list (AccountRowView) shows it.
        titleLabel.text = item.title?.takeIf { it.isNotEmpty() }
            ?: item.account?.firstAddress()?.let { app.display.TextFormatUtils.trimToLengthMiddle(6, it, 6) }
        valueLabel.text = value ?: item.value
        setOnClickListener { onTap?.invoke() }
        applyTheme()
    }

    override fun applyTheme() {
        setBackgroundColor(ThemeColors.get(ColorRole.Background))
        val active = item?.account?.accountId == AccountRegistry.activeAccountId
        titleLabel.setTextColor(ThemeColors.get(if (active) ColorRole.Tint else ColorRole.PrimaryText))
        valueLabel.setTextColor(ThemeColors.get(ColorRole.SecondaryText))
    }
}
