package app.collectibles.ui

import android.content.Context
import app.nav.BaseScreenController

/** The WalletConnect screen from which a connected session is chosen. */
abstract class WalletConnectViewController(context: Context) : BaseScreenController(context)
