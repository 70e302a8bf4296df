package bridge

import app.core.WalletEvent

/** The list of accounts changed (an account was added, removed or renamed). */
class AccountsUpdatedEvent : WalletEvent()

/** New transactions arrived for the current account. */
class TransactionsReceivedEvent : WalletEvent()

/** The current account's token list changed. */
object TokenListChangedEvent : WalletEvent()

/** The user picked another base currency. */
object BaseCurrencyChangedEvent : WalletEvent()

/** The app config from the backend was updated. */
object ConfigUpdatedEvent : WalletEvent()
