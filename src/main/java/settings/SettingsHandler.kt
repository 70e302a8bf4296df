package settings

import app.animation2.SettingsScreen
import app.wallet.assets.WalletImport
import app.ui.settings.SettingsController

/**
 * Runs after the settings lock dialog accepted the passcode. Kind 3 opens the security settings
 * with that passcode on the active tab's navigation; kind 4 opens the subwallets (WalletImport),
 * which the passcode lets read the account's words.
 */
class SettingsHandler(val controller: SettingsController, val kind: Int) : (String) -> Unit {
    override fun invoke(passcode: String) {
        when (kind) {
            3 -> {
                val active = controller.navigationController?.tabBarController?.activeNav ?: return
                active.push(SettingsScreen(controller.context, passcode))
            }
            else -> {
                val active = controller.navigationController?.tabBarController?.activeNav ?: return
                val subwallets = WalletImport(controller.context)
                // The passcode's screen goes once they show: Back, or a subwallet added (DispatchCallback
                // kind 6 pops them), lands on the settings.
                active.push(subwallets, true) { active.removePrevious(active.viewControllers.size - 2) }
                subwallets.fetchWords(passcode)
            }
        }
    }
}
