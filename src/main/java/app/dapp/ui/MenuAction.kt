package app.dapp.ui

import app.core.MultisendLauncher

/** A popup menu item's action on the recipient search screen; kind 5 opens Multisend. */
class MenuAction(val host: CollectionViewModel, val kind: Int) : () -> Unit {
    override fun invoke() {
        MultisendLauncher.launchMultisend(host)
    }
}
