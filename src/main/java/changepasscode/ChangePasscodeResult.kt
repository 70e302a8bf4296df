package changepasscode

import app.animation2.SettingsScreen
import app.wallet.RpcError

/**
 * Handles the wallet core's answer to changePassword: an error is shown on the settings screen,
 * success closes the confirmation screen and returns to the settings, which then know the new
 * passcode (and so does biometric unlock).
 */
class ChangePasscodeResult(private val screen: SettingsScreen, private val newPasscode: String) : (Any?, Any?) -> Unit {
    override fun invoke(result: Any?, error: Any?) {
        if (error != null) {
            screen.onFailure((error as? RpcError)?.error)
            return
        }
        // The screen's later calls (the recovery phrase) go with the new passcode.
        screen.password = newPasscode
        // Biometric unlock, when on, submits the new passcode from now on.
        if (security.PasscodeProtection.passcode() != null) security.PasscodeProtection.enable(screen.context, newPasscode)
        screen.navigationController?.pop(true, null)
    }
}
