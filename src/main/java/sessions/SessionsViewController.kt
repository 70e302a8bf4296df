package sessions

import android.content.Context
import app.collectibles.ui.WalletConnectViewController
import app.nav.BaseScreenController

/** The screen listing connected sessions. */
abstract class SessionsViewController(context: Context) : BaseScreenController(context) {
    /** Reloads the list of sessions. */
    abstract fun reload()

    /** A session of the list was chosen from the WalletConnect screen [source]. */
    abstract fun onSessionSelected(source: WalletConnectViewController, sessionId: String)
}
