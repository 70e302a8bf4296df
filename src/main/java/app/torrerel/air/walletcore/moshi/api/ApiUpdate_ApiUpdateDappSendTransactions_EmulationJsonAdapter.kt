package app.torrerel.air.walletcore.moshi.api

import java.math.BigInteger
import java.util.List

@kotlin.Suppress("unused", "unchecked", "SpellCheckingInspection", "CAST_NEVER_SUCCEEDS", "RemoveExplicitTypeArguments", "SENSELESS_COMPARISON")
public class ApiUpdate_ApiUpdateDappSendTransactions_EmulationJsonAdapter(moshi: json.JsonAdapterBuilder) :
        json.JsonType<ApiUpdate.ApiUpdateDappSendTransactions.Emulation>() {
    /**
     * selectName returns 0 for "activities" and 1 for "realFee". Keep this order in step with the
     * when branches.
     */
    private val options: jsonoptions.IconMenuItem = jsonoptions.IconMenuItem.of("activities", "realFee")

    /**
     * The type is built as a parameterized List of model.Transaction, so list elements are decoded
     * as model.Transaction.
     */
    private val listAdapter: json.JsonType<MutableList<model.Transaction>> =
            moshi.adapter(json.TypeBuilder.newParameterizedType(List::class.java, model.Transaction::class.java),
            collections.Util.NO_ANNOTATIONS, "activities")

    private val bigIntegerAdapter: json.JsonType<BigInteger> = moshi.adapter(java.math.BigInteger::class.java,
            collections.Util.NO_ANNOTATIONS, "realFee")

    override fun toString(): String = "GeneratedJsonAdapter(" +
            "ApiUpdate.ApiUpdateDappSendTransactions.Emulation" + ")"

    override fun fromJson(reader: json.JsonReader): ApiUpdate.ApiUpdateDappSendTransactions.Emulation {
        var activities: MutableList<model.Transaction>? = null
        var realFee: BigInteger? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> activities = listAdapter.fromJson(reader) ?: throw
                        jsonutil.HostFragment.unexpectedNull("activities", "activities", reader)
                // Both properties are required. An explicit null throws unexpectedNull here, and a
                // missing key throws missingProperty after endObject.
                1 -> realFee = bigIntegerAdapter.fromJson(reader) ?: throw
                        jsonutil.HostFragment.unexpectedNull("realFee", "realFee", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped, so extra fields in the payload do not make parsing
                    // fail.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiUpdate.ApiUpdateDappSendTransactions.Emulation(
                activities = activities ?: throw jsonutil.HostFragment.missingProperty("activities", "activities",
                        reader), realFee = realFee ?: throw jsonutil.HostFragment.missingProperty("realFee",
                        "realFee", reader)
        )
    }

    override fun toJson(writer: json.PopupMenuView, value_: ApiUpdate.ApiUpdateDappSendTransactions.Emulation?):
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
