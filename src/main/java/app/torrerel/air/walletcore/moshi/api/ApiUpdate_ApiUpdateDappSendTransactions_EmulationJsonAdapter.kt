/*
 * Converts the emulation result of a dapp send-transactions update between JSON and
 * ApiUpdate.ApiUpdateDappSendTransactions.Emulation. It holds a required list of MApiTransaction
 * activities and a required BigInteger realFee. The list and fee adapters are resolved from the
 * Moshi instance when this adapter is built. fromJson and toJson hand each value to those adapters
 * and handle only the object's braces and names themselves.
 */
package app.torrerel.air.walletcore.moshi.api

import java.math.BigInteger
import java.util.List

@kotlin.Suppress("unused", "unchecked", "SpellCheckingInspection", "CAST_NEVER_SUCCEEDS", "RemoveExplicitTypeArguments", "SENSELESS_COMPARISON")
public class ApiUpdate_ApiUpdateDappSendTransactions_EmulationJsonAdapter(moshi: com.squareup.moshi.Moshi) :
        com.squareup.moshi.JsonAdapter<ApiUpdate.ApiUpdateDappSendTransactions.Emulation>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("activities", "realFee")

    /**
     * The type is built as a parameterized List of app.torrerel.air.walletcore.moshi.MApiTransaction, so list elements are decoded
     * as app.torrerel.air.walletcore.moshi.MApiTransaction.
     */
    private val listAdapter: com.squareup.moshi.JsonAdapter<MutableList<app.torrerel.air.walletcore.moshi.MApiTransaction>> =
            moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, app.torrerel.air.walletcore.moshi.MApiTransaction::class.java),
            com.squareup.moshi.internal.Util.NO_ANNOTATIONS, "activities")

    /**
     * Construction fails if the Moshi instance cannot supply an adapter for BigInteger, because
     * moshi.adapter resolves it here rather than at first use.
     */
    private val bigIntegerAdapter: com.squareup.moshi.JsonAdapter<BigInteger> = moshi.adapter(java.math.BigInteger::class.java,
            com.squareup.moshi.internal.Util.NO_ANNOTATIONS, "realFee")

    override fun toString(): String = "GeneratedJsonAdapter(" +
            "ApiUpdate.ApiUpdateDappSendTransactions.Emulation" + ")"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ApiUpdate.ApiUpdateDappSendTransactions.Emulation {
        var activities: MutableList<app.torrerel.air.walletcore.moshi.MApiTransaction>? = null
        var realFee: BigInteger? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty JSON array is accepted and gives an empty list; only null or a missing
                // key is rejected.
                0 -> activities = listAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("activities", "activities", reader)
                1 -> realFee = bigIntegerAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("realFee", "realFee", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both values must have been seen; for example, {"activities":[]} fails here on realFee,
        // whatever unknown keys came with it.
        return ApiUpdate.ApiUpdateDappSendTransactions.Emulation(
                activities = activities ?: throw com.squareup.moshi.internal.Util.missingProperty("activities", "activities",
                        reader), realFee = realFee ?: throw com.squareup.moshi.internal.Util.missingProperty("realFee",
                        "realFee", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: ApiUpdate.ApiUpdateDappSendTransactions.Emulation?):
            Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("activities")
        listAdapter.toJson(writer, value_.activities)
        writer.name("realFee")
        bigIntegerAdapter.toJson(writer, value_.realFee)
        writer.endObject()
    }
}
