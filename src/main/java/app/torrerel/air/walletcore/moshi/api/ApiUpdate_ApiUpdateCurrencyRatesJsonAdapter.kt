/*
 * Reads and writes the currency-rates update, a JSON object whose single required member, rates,
 * maps string keys to Double values. fromJson keeps the last rates value it sees, skips every
 * other member, and throws if rates is absent or null. toJson writes the map back under the same
 * name.
 */
package app.torrerel.air.walletcore.moshi.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiUpdate_ApiUpdateCurrencyRatesJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUpdate.ApiUpdateCurrencyRates>() {
    val options: JsonReader.Options = JsonReader.Options.of("rates")
    /**
     * The map type is built with Types because a Kotlin generic type cannot be passed as a plain
     * class. javaObjectType requests boxed Double values, as map entries require.
     */
    val ratesAdapter: JsonAdapter<Map<String, Double>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
            Double::class.javaObjectType), emptySet<Annotation>(), "rates")
    override fun toString(): String = StringBuilder(54).append("GeneratedJsonAdapter(ApiUpdate.ApiUpdateCurrencyRates)").toString()
    override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateCurrencyRates {
        var rates: Map<String, Double>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    rates = ratesAdapter.fromJson(reader)
                    if (rates == null) throw Util.unexpectedNull("rates", "rates", reader)
                }
                -1 -> {
                    // Members other than rates are ignored, along with any nested content they
                    // hold.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent rates member is only detected here, after the whole object has been read.
        return ApiUpdate.ApiUpdateCurrencyRates(rates = rates ?: throw Util.missingProperty("rates", "rates", reader))
    }

    override fun toJson(writer: JsonWriter, valueX: ApiUpdate.ApiUpdateCurrencyRates?) {
        // A null update is refused, so callers that need null wrap the adapter with nullSafe().
        if (valueX == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("rates")
        ratesAdapter.toJson(writer, valueX.rates)
        writer.endObject()
    }
}
