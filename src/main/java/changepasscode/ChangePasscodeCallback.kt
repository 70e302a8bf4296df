package changepasscode

import app.passcode.PasscodeConfirmScreen

/**
 * A step of the passcode change flow on one passcode screen. Kind 0 runs when the re-entered
 * code does not match and clears the screen's input for another try; kind 1 runs once the
 * confirmation screen is pushed and closes the first-entry screen above it.
 */
class ChangePasscodeCallback(private val screen: PasscodeConfirmScreen, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> screen.resetPasscode()
            else -> screen.navigationController?.dismiss(false)
        }
    }
}
