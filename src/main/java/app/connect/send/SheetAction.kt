package app.connect.send

import activity.AccountRegistry

/**
 * Runs when the MFA screen's passcode sheet succeeded: the sheet is closed and the screen is
 * redrawn from the repository's state. Kind 0 follows the connect sheet, kind 7 the disconnect
 * sheet.
 */
class SheetAction(private val controller: MfaViewController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        controller.navigationController?.navigateBack(true)
        controller.updateAccountState(controller.mfaState.state, AccountRegistry.CURRENT_ACCOUNT?.byChain?.get("ton")?.mfa)
    }
}
