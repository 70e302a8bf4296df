/*
 * Reads and writes the balance update with one names table and a single adapter for a
 * String-to-BigInteger map. Known keys fill local variables, unknown keys are skipped, and after
 * the object ends all three values are required. toJson writes accountId, chain and balances, in
 * that order.
 */
package app.torrerel.air.walletcore.moshi.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigInteger

/** Reads and writes ApiUpdate.ApiUpdateBalances; every key is required, unknown keys are skipped. */
class ApiUpdate_ApiUpdateBalancesJsonAdapter(moshi: Moshi) : JsonAdapter<ApiUpdate.ApiUpdateBalances>() {
    private val options: JsonReader.Options = JsonReader.Options.of("accountId", "chain", "balances")
    private val balancesAdapter: JsonAdapter<Map<String, BigInteger>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, BigInteger::class.java), emptySet(), "balances")

    override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateBalances {
        var accountId: String? = null
        var chain: String? = null
        var balances: Map<String, BigInteger>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accountId = reader.nextString()
                1 -> chain = reader.nextString()
                // A JSON null for balances fails at once with unexpectedNull; a key that is absent
                // altogether fails after the loop with missingProperty.
                2 -> balances = balancesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("balances", "balances", reader)
                else -> {
                    // selectName leaves an unmatched name unconsumed, so both the name and its
                    // value are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // accountId and chain are read with nextString, so a JSON null for either fails inside
        // that call rather than in these checks.
        return ApiUpdate.ApiUpdateBalances(
            accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
            chain ?: throw Util.missingProperty("chain", "chain", reader),
            balances ?: throw Util.missingProperty("balances", "balances", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiUpdate.ApiUpdateBalances?) {
        // Writing null is refused; wrap the adapter in nullSafe() when a value may be absent.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("accountId").value(value_.accountId)
        writer.name("chain").value(value_.chain)
        writer.name("balances")
        balancesAdapter.toJson(writer, value_.balances)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiUpdate.ApiUpdateBalances)"
}
