package app.wallet.ui2

/** The row callback of the address suggestions, as the Kotlin rows name it. */
typealias WalletActionContext = Arity
