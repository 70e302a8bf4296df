package app.api

import app.core.WalletEvent

/** Posted on the wallet event bus after the window switched between the phone and the tablet layout. */
object LayoutModeChangedEvent : WalletEvent()
