/*
 * Converts a dapp sign-data request between JSON and ApiUpdate.ApiUpdateDappSignData, whose five
 * properties are all required and non-null. fromJson collects the values by name: three strings
 * through one shared adapter, dapp through an ApiDapp adapter and payloadToSign through an
 * MSignDataPayload adapter. It then checks that each value was seen before calling the
 * constructor. toJson writes the properties in the same order as options. The nested adapters are
 * resolved when this adapter is built, so the Moshi instance must be able to supply them by then.
 */
package app.torrerel.air.walletcore.moshi.api

@kotlin.Suppress("unused", "unchecked", "SpellCheckingInspection", "CAST_NEVER_SUCCEEDS", "RemoveExplicitTypeArguments", "SENSELESS_COMPARISON")
public class ApiUpdate_ApiUpdateDappSignDataJsonAdapter(moshi: com.squareup.moshi.Moshi) :
        com.squareup.moshi.JsonAdapter<ApiUpdate.ApiUpdateDappSignData>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("promiseId", "accountId", "dapp",
            "operationChain", "payloadToSign")

    /**
     * One adapter serves promiseId, accountId and operationChain, since all three are non-null
     * strings.
     */
    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, com.squareup.moshi.internal.Util.NO_ANNOTATIONS,
            "promiseId")

    private val dappAdapter: com.squareup.moshi.JsonAdapter<app.torrerel.air.walletcore.moshi.ApiDapp> =
            moshi.adapter(app.torrerel.air.walletcore.moshi.ApiDapp::class.java, com.squareup.moshi.internal.Util.NO_ANNOTATIONS,
            "dapp")

    /**
     * Holds the MSignDataPayload adapter, used only for payloadToSign.
     */
    private val dappSessionAdapter: com.squareup.moshi.JsonAdapter<app.torrerel.air.walletcore.moshi.MSignDataPayload> = moshi.adapter(app.torrerel.air.walletcore.moshi.MSignDataPayload::class.java,
            com.squareup.moshi.internal.Util.NO_ANNOTATIONS, "payloadToSign")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ApiUpdate.ApiUpdateDappSignData" + ")"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ApiUpdate.ApiUpdateDappSignData {
        var promiseId: String? = null
        var accountId: String? = null
        var dapp: app.torrerel.air.walletcore.moshi.ApiDapp? = null
        var operationChain: String? = null
        var payloadToSign: app.torrerel.air.walletcore.moshi.MSignDataPayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Each branch index is the position of its name in options, so reordering Options.of
            // without reordering the branches would store values in the wrong variables.
            when (reader.selectName(options)) {
                0 -> promiseId = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("promiseId", "promiseId", reader)
                1 -> accountId = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("accountId", "accountId", reader)
                // dappAdapter decodes the whole nested dapp object and leaves the reader at this
                // object's next name.
                2 -> dapp = dappAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("dapp",
                        "dapp", reader)
                3 -> operationChain = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("operationChain", "operationChain", reader)
                4 -> payloadToSign = dappSessionAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("payloadToSign", "payloadToSign", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so when several keys are absent the error names the
        // first of them, for example promiseId before dapp.
        return ApiUpdate.ApiUpdateDappSignData(
                promiseId = promiseId ?: throw com.squareup.moshi.internal.Util.missingProperty("promiseId", "promiseId",
                        reader), accountId = accountId ?: throw com.squareup.moshi.internal.Util.missingProperty("accountId",
                        "accountId", reader), dapp = dapp ?: throw com.squareup.moshi.internal.Util.missingProperty("dapp",
                        "dapp", reader), operationChain = operationChain ?: throw
                        com.squareup.moshi.internal.Util.missingProperty("operationChain", "operationChain", reader),
                payloadToSign = payloadToSign ?: throw com.squareup.moshi.internal.Util.missingProperty("payloadToSign",
                        "payloadToSign", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: ApiUpdate.ApiUpdateDappSignData?): Unit {
        if (value_ == null) {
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
        writer.name("payloadToSign")
        dappSessionAdapter.toJson(writer, value_.payloadToSign)
        writer.endObject()
    }
}
