package app.ui.notifications.cells

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import account.AccountIds
import app.ui3.CellView
import app.ui3.ConstraintAligner
import app.ui3.ThemeAware
import app.ui3.ThemedSwitch
import dapp.ValueMapper
import localization.Strings
import theme.ColorRole
import theme.ThemeColors

/**
 * The one row of the notification settings list: a "Play Sounds" switch bound to
 * settings.canPlaySounds (sounds play unless it is stored as false).
 */
class NotificationSettingsFooterCell(context: Context) :
    CellView(context, ViewGroup.LayoutParams(-1, -2)), ThemeAware {

    private val titleLabel = TextView(context).apply {
        text = Strings.text("Play Sounds")
        textSize = 16f
    }

    private val soundSwitch = ThemedSwitch(context)

    init {
        addView(titleLabel, ConstraintLayout.LayoutParams(-2, -2))
        addView(soundSwitch, ConstraintLayout.LayoutParams(-2, -2))
        setConstraints {
            it.toStart(titleLabel, 20f)
            it.toCenterY(titleLabel, 16f)
            it.toEnd(soundSwitch, 20f)
            it.toCenterY(soundSwitch, 0f)
        }
        // ValueMapper's default kind stores the new value under settings.canPlaySounds.
        soundSwitch.setOnCheckedChangeListener { _, checked -> ValueMapper(-1).invoke(checked) }
        refresh()
    }

    /** Reads the stored setting into the switch and repaints. */
    fun refresh() {
        soundSwitch.isChecked = AccountIds.globalStorageProvider?.getBoolean("settings.canPlaySounds") ?: true
        applyTheme()
    }

    override fun applyTheme() {
        setBackgroundColor(ThemeColors.get(ColorRole.Background))
        titleLabel.setTextColor(ThemeColors.get(ColorRole.PrimaryText))
        soundSwitch.applyTheme()
    }
}
