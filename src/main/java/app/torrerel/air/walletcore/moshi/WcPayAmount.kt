package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonClass
import currency.Currency2
import currency.CurrencyLookup
import java.util.Locale

/**
 * Cosa: rappresenta un importo con valore, dati display e unità opzionale.
 */
@JsonClass(generateAdapter = true)
data class WcPayAmount(
    /** Valore dichiarato dell'importo. */
    val value: String,
    /** Descrizione display usata per fallback simbolo/nome. */
    val display: WcPayAmountDisplay,
    /**
     * Unita opzionale; se contiene `iso4217/` il codice che segue
     * viene usato per risoluzione preferenziale della valuta.
     */
    val unit: String? = null
) {
    /**
     * Risolve la valuta: prima dal codice dopo `iso4217/` in [unit], poi dal simbolo display,
     * infine confrontando il nome display con le valute supportate.
     */
    fun resolveCurrency(): Currency2? {
        val uri = unit
        val byUnit = if (uri != null) {
            // The marker is found case-insensitively, but the code is cut from the original unit.
            // For example, "urn:ISO4217/USD" gives index 4 and passes "USD", including any text
            // after it.
            val lower = uri.lowercase(Locale.ROOT)
            val marker = "iso4217/"
            val idx = lower.indexOf(marker)
            if (idx != -1) {
                CurrencyLookup.byCode(uri.substring(idx + marker.length))
            } else null
        } else null
        // The order is: the unit code, then the display symbol as a code, then the display name
        // against supportedCurrencies. The result is null if nothing matches.
        return byUnit
            ?: CurrencyLookup.byCode(display.assetSymbol)
            ?: supportedCurrencies.firstOrNull { supported ->
                supported.fullName.trim().lowercase(Locale.ROOT) ==
                    display.assetName.trim().lowercase(Locale.ROOT)
            }
    }

    companion object {
        /** Valute confrontate per nome come ultimo fallback. */
        val supportedCurrencies: List<Currency2> = listOf(Currency2.USD, Currency2.EUR)
    }
}
