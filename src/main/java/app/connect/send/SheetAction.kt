package app.connect.send

import activity.AccountRegistry
import android.os.Handler
import android.os.Looper

/**
 * Runs when the MFA screen's passcode sheet succeeded (the passcode work runs off the main thread,
 * so this goes back to it). Kind 0 follows the connect sheet: the Telegram account is linked, and
 * MfaInstalledScreen takes the passcode sheet's place (back leads to the MFA screen, its Done
 * button closes them both) with its Done button shown. Kind 7 follows the disconnect sheet: the
 * sheet is closed. Then the MFA screen is redrawn from the repository's state.
 */
class SheetAction(private val controller: MfaViewController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        Handler(Looper.getMainLooper()).post {
            val navigation = controller.navigationController
            if (kind == 0 && navigation != null) {
                val installed = MfaInstalledScreen(controller.context)
                navigation.push(installed, true) {
                    navigation.removePrevious(1)
                    installed.doneButton.animate().alpha(1f)
                }
            } else {
                navigation?.navigateBack(true)
            }
            controller.updateAccountState(controller.mfaState.state, AccountRegistry.CURRENT_ACCOUNT?.byChain?.get("ton")?.mfa)
        }
    }
}
