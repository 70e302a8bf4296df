package bridge

import app.core.WalletEvent

/** A transaction of the current account changed; lists showing it refresh. */
object TransactionLike : WalletEvent()
