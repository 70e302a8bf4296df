package app.dapp.ui

/**
 * Runs when a navigation of the Send screen [controller] finished. Kind 7 (the transfer error
 * screen was pushed over it) hides the keyboard left open by the passcode entry; other kinds
 * close the Send screen.
 */
class TransferNavigationCallback(private val controller: SwapFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            7 -> controller.hideKeyboard()
            else -> controller.close()
        }
    }
}
