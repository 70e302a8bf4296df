package wallet

import com.squareup.moshi.Json

/**
 * How an account holds its keys. [value] is the name stored with the account and sent to the SDK.
 */
enum class AccountType(val value: String) {
    @Json(name = "mnemonic")
    MNEMONIC("mnemonic"),

    @Json(name = "hardware")
    HARDWARE("hardware"),

    @Json(name = "view")
    VIEW("view");

    companion object {
        /** The type stored as [value]; null for an unknown name. */
        @JvmStatic
        fun fromValue(value: String?): AccountType? = entries.firstOrNull { it.value == value }
    }
}
