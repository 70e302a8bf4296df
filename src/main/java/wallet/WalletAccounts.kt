package wallet

/** The wallet's accounts, kept as they are added. */
object WalletAccounts {
    /** One account of the wallet, known by its address. */
    class Account(val address: String)

    val accounts = mutableListOf<Account>()

    /** All accounts of the wallet. */
    fun all(): List<Account> = accounts.toList()
}
