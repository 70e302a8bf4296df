package currency

/** Finds a base currency by its code. */
object CurrencyLookup {
    /** The currency whose code is [code], ignoring case and surrounding blanks; null when none is. */
    @JvmStatic
    fun byCode(code: String?): Currency2? {
        if (code == null) return null
        val key = code.trim()
        return Currency2.entries.firstOrNull { it.code.equals(key, ignoreCase = true) }
    }
}
