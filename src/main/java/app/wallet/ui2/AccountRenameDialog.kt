package app.wallet.ui2

import android.view.ViewGroup
import android.widget.FrameLayout
import account.AccountIds
import activity.AccountRegistry
import app.core.DensityUtils
import app.nav.NavigationActivity
import app.torrerel.air.walletcore.models.MAccount
import app.ui3.InputField
import app.wallet.ApiBridge
import bridge.AccountsUpdatedEvent
import dialog.Dialog2
import dialog.DialogAction
import dialog.DialogConfig
import functions.Action
import localization.Strings
import wallet.NameChangedEvent

/**
 * Shows the rename dialog of [account] at the bottom of this window's top screen: an input that
 * holds the account's name. Save stores the trimmed name, unless it is blank, reads the stored
 * accounts again and tells the app that the accounts changed (Settings' rows and header, the home)
 * and that an account was renamed (WalletState's account label). Without a screen on top nothing
 * is shown.
 */
fun NavigationActivity.showAtBottom(account: MAccount) {
    val screen = topViewController ?: return
    val context = screen.context
    val nameInput = InputField(context)
    nameInput.setSingleLine()
    nameInput.setPadding(DensityUtils.dpToPx(8), DensityUtils.dpToPx(8), DensityUtils.dpToPx(8), DensityUtils.dpToPx(8))
    nameInput.setText(account.name)
    nameInput.hint = Strings.get("Name")
    val layout = FrameLayout(context)
    layout.setPadding(DensityUtils.dpToPx(24), 0, DensityUtils.dpToPx(24), 0)
    layout.addView(nameInput, ViewGroup.LayoutParams(-1, -2))
    val save = object : Action {
        override fun invoke(): Any {
            val name = nameInput.text?.toString()?.trim().orEmpty()
            if (name.isNotEmpty()) {
                account.name = name
                AccountIds.updateAccount(account.accountId, name, true)
                AccountRegistry.load()
                ApiBridge.post(AccountsUpdatedEvent())
                ApiBridge.post(NameChangedEvent)
            }
            return Unit
        }
    }
    Dialog2(layout, DialogConfig(Strings.get("Rename Wallet"), null, DialogAction(Strings.get("Save"), save), null, 0)).show(screen)
}
