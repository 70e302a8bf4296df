/*
 * Converts a dapp-disconnect update between a JSON object and ApiUpdate.ApiUpdateDappDisconnect,
 * with both accountId and url required and non-null. fromJson matches each name against options,
 * reads every value through the one shared string adapter, and builds the object only after
 * endObject has consumed the closing brace. toJson writes the same two names in a fixed order.
 */
package app.torrerel.air.walletcore.moshi.api

@kotlin.Suppress("unused", "unchecked", "SpellCheckingInspection", "CAST_NEVER_SUCCEEDS", "RemoveExplicitTypeArguments", "SENSELESS_COMPARISON")
public class ApiUpdate_ApiUpdateDappDisconnectJsonAdapter(moshi: com.squareup.moshi.Moshi) :
        com.squareup.moshi.JsonAdapter<ApiUpdate.ApiUpdateDappDisconnect>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("accountId", "url")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, com.squareup.moshi.internal.Util.NO_ANNOTATIONS,
            "accountId")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ApiUpdate.ApiUpdateDappDisconnect" + ")"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ApiUpdate.ApiUpdateDappDisconnect {
        var accountId: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's index in options, or -1 for a name not listed, so the
            // branch numbers must follow the order given to Options.of.
            when (reader.selectName(options)) {
                // A JSON null throws here at once instead of reaching the missing-property check,
                // and a repeated key simply overwrites the earlier value.
                0 -> accountId = stringAdapter.fromJson(reader) ?: throw
                        com.squareup.moshi.internal.Util.unexpectedNull("accountId", "accountId", reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("url", "url",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local at null, which is reported as a missing
        // property; for example, {"url":"x"} fails on accountId.
        return ApiUpdate.ApiUpdateDappDisconnect(
                accountId = accountId ?: throw com.squareup.moshi.internal.Util.missingProperty("accountId", "accountId",
                        reader), url =
                url ?: throw com.squareup.moshi.internal.Util.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: ApiUpdate.ApiUpdateDappDisconnect?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accountId")
        stringAdapter.toJson(writer, value_.accountId)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
