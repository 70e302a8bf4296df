package settings

import app.animation2.SettingsScreen
import app.nav.BaseScreenController
import app.nav.NavigationController
import app.wallet.assets.WalletImport
import app.ui.settings.SettingsController

/**
 * Runs after the settings lock dialog accepted the passcode. Kind 3 opens the security settings
 * with that passcode on the active tab's navigation; kind 4 opens the subwallets (WalletImport),
 * which the passcode lets read the account's words. Either takes the place of the lock dialog, so
 * Back from it returns to the settings.
 */
class SettingsHandler(val controller: SettingsController, val kind: Int) : (String) -> Unit {
    override fun invoke(passcode: String) {
        when (kind) {
            3 -> {
                val active = controller.navigationController?.tabBarController?.activeNav ?: return
                replaceLockDialog(active, SettingsScreen(controller.context, passcode))
            }
            else -> {
                val active = controller.navigationController?.tabBarController?.activeNav ?: return
                val subwallets = WalletImport(controller.context)
                replaceLockDialog(active, subwallets)
                subwallets.fetchWords(passcode)
            }
        }
    }

    /** Pushes the screen over the accepted lock dialog, then drops the dialog (which, once accepted, takes no Back). */
    private fun replaceLockDialog(active: NavigationController, screen: BaseScreenController) {
        val below = active.viewControllers.size - 1
        active.push(screen, true) { active.removePrevious(below) }
    }
}
