package errors

import wallet.TokenInfo

/** What a failed transfer was: the [token] sent and a line such as "1.5 TON to EQab···yz". */
class TransferSummary(@JvmField val token: TokenInfo, @JvmField val text: String)
