package wallet

/**
 * An error the wallet SDK reports by name. [code] is the name the SDK sends; [message] the text
 * shown for it.
 */
enum class ErrorCode(@JvmField val code: String, private val text: String) {
    UNKNOWN("Unknown", "An unexpected error occurred"),
    INVALID_ADDRESS("InvalidAddress", "Invalid address"),
    INVALID_MNEMONIC("InvalidMnemonic", "Your mnemonic words are invalid"),
    INVALID_TO_ADDRESS("InvalidToAddress", "Invalid address"),
    INSUFFICIENT_BALANCE("InsufficientBalance", "Insufficient Balance");

    /** The text shown for this error. */
    fun message(): String = text

    companion object {
        /** Every error code, in declaration order. */
        @JvmField
        val all: List<ErrorCode> = entries.toList()
    }
}
