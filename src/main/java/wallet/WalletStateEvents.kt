package wallet

import app.core.WalletEvent

/** The accounts were reloaded: the header label is worked out again. */
object RefreshEvent : WalletEvent()

/** The current account's profile changed. */
object ProfileUpdatedEvent : WalletEvent()

/** An account was renamed. */
object NameChangedEvent : WalletEvent()

/** The wallet was locked. */
object LockedEvent : WalletEvent()

/** The wallet was unlocked. */
object UnlockedEvent : WalletEvent()

/** A saved token list of the current account changed. */
object ListChangedEvent : WalletEvent()
