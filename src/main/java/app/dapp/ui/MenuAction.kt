package app.dapp.ui

import app.core.MultisendLauncher

/** A popup menu item's action on the Send screen; kind 5 opens Multisend. */
class MenuAction(val host: SwapFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        MultisendLauncher.launchMultisend(host)
    }
}
