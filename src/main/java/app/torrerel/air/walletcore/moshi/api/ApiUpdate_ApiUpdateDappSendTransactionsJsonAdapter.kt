/*
 * Reads and writes the dapp send-transactions update field by field. Each field type gets an
 * adapter built once, using Moshi's boxed Long and Boolean adapters for the nullable fields.
 * fromJson keeps each key's value in a local variable, so keys may come in any order. promiseId,
 * accountId, dapp, operationChain and transactions must all be present and non-null, while
 * emulation, validUntil, vestingAddress and isLegacyOutput default to null. toJson writes all nine
 * keys in a fixed order, including those whose value is null.
 */
package app.torrerel.air.walletcore.moshi.api

import app.torrerel.air.walletcore.moshi.ApiDapp
import app.torrerel.air.walletcore.moshi.ApiDappTransfer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Reads and writes ApiUpdateDappSendTransactions. promiseId, accountId, dapp and transactions are
 * required; the rest stay null when absent.
 */
class ApiUpdate_ApiUpdateDappSendTransactionsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiUpdate.ApiUpdateDappSendTransactions>() {
    /**
     * The position of each name here is the index that selectName returns, and the fromJson
     * branches 0 to 8 rely on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "promiseId", "accountId", "dapp", "operationChain", "transactions", "emulation", "validUntil",
        "vestingAddress", "isLegacyOutput"
    )

    /**
     * A single String adapter serves promiseId, accountId and operationChain; null is checked by
     * each caller rather than by the adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "promiseId")

    private val dappAdapter: JsonAdapter<ApiDapp> = moshi.adapter(ApiDapp::class.java, emptySet(), "dapp")

    private val transactionsAdapter: JsonAdapter<List<ApiDappTransfer>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ApiDappTransfer::class.java), emptySet(), "transactions"
    )

    /**
     * A JSON null or a missing key both leave emulation null; a present object is read with the
     * nested Emulation class's own adapter.
     */
    private val emulationAdapter: JsonAdapter<ApiUpdate.ApiUpdateDappSendTransactions.Emulation?> =
        moshi.adapter(ApiUpdate.ApiUpdateDappSendTransactions.Emulation::class.java, emptySet(), "emulation")

    /**
     * javaObjectType asks Moshi for the boxed Long adapter, which can return null. The primitive
     * adapter would fail on a JSON null validUntil.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "validUntil")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "vestingAddress")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLegacyOutput")

    override fun fromJson(reader: JsonReader): ApiUpdate.ApiUpdateDappSendTransactions {
        var promiseId: String? = null
        var accountId: String? = null
        var dapp: ApiDapp? = null
        var operationChain: String? = null
        var transactions: List<ApiDappTransfer>? = null
        var emulation: ApiUpdate.ApiUpdateDappSendTransactions.Emulation? = null
        var validUntil: Long? = null
        var vestingAddress: String? = null
        var isLegacyOutput: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required string fails here with unexpectedNull; a key that is
                // missing altogether fails only after the loop.
                0 -> promiseId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("promiseId", "promiseId", reader)
                1 -> accountId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accountId", "accountId", reader)
                2 -> dapp = dappAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dapp", "dapp", reader)
                // operationChain is required in the same way as promiseId, although it is read
                // after dapp in the table order.
                3 -> operationChain = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("operationChain", "operationChain", reader)
                4 -> transactions = transactionsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("transactions", "transactions", reader)
                // The optional fields are assigned without a null check, so a JSON null simply
                // keeps their null default.
                5 -> emulation = emulationAdapter.fromJson(reader)
                6 -> validUntil = nullableLongAdapter.fromJson(reader)
                7 -> vestingAddress = nullableStringAdapter.fromJson(reader)
                8 -> isLegacyOutput = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // selectName returned -1, meaning this name is not in the table and was not
                    // consumed, so it and its value are skipped together.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments tie each value to its constructor parameter, so reordering the class's
        // properties cannot swap two fields of the same type, such as the String fields.
        return ApiUpdate.ApiUpdateDappSendTransactions(
            promiseId = promiseId ?: throw Util.missingProperty("promiseId", "promiseId", reader),
            accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
            dapp = dapp ?: throw Util.missingProperty("dapp", "dapp", reader),
            operationChain = operationChain
                ?: throw Util.missingProperty("operationChain", "operationChain", reader),
            transactions = transactions ?: throw Util.missingProperty("transactions", "transactions", reader),
            emulation = emulation,
            validUntil = validUntil,
            vestingAddress = vestingAddress,
            isLegacyOutput = isLegacyOutput,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiUpdate.ApiUpdateDappSendTransactions?) {
        if (value_ == null) {
            // This adapter never writes a null update; nullSafe() has to wrap it for that.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("promiseId")
        stringAdapter.toJson(writer, value_.promiseId)
        writer.name("accountId")
        stringAdapter.toJson(writer, value_.accountId)
        writer.name("dapp")
        dappAdapter.toJson(writer, value_.dapp)
        writer.name("operationChain")
        stringAdapter.toJson(writer, value_.operationChain)
        writer.name("transactions")
        transactionsAdapter.toJson(writer, value_.transactions)
        // The optional fields go through adapters that accept null. With Moshi's default writer, a
        // null is dropped together with the name just written.
        writer.name("emulation")
        emulationAdapter.toJson(writer, value_.emulation)
        writer.name("validUntil")
        nullableLongAdapter.toJson(writer, value_.validUntil)
        writer.name("vestingAddress")
        nullableStringAdapter.toJson(writer, value_.vestingAddress)
        writer.name("isLegacyOutput")
        nullableBooleanAdapter.toJson(writer, value_.isLegacyOutput)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiUpdate.ApiUpdateDappSendTransactions)"
}
