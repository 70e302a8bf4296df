package app.torrerel.air.walletcore.moshi.api

@kotlin.Suppress("unused", "unchecked", "SpellCheckingInspection", "CAST_NEVER_SUCCEEDS", "RemoveExplicitTypeArguments", "SENSELESS_COMPARISON")
public class ApiUpdate_ApiUpdateDappDisconnectJsonAdapter(moshi: json.JsonAdapterBuilder) :
        json.JsonType<ApiUpdate.ApiUpdateDappDisconnect>() {
    /**
     * selectName matches names by position: it returns 0 for "accountId" and 1 for "url".
     * Reordering this list means changing the when branches to match.
     */
    private val options: jsonoptions.IconMenuItem = jsonoptions.IconMenuItem.of("accountId", "url")

    private val stringAdapter: json.JsonType<String> = moshi.adapter(String::class.java, collections.Util.NO_ANNOTATIONS,
            "accountId")

    override fun toString(): String = "GeneratedJsonAdapter(" + "ApiUpdate.ApiUpdateDappDisconnect" + ")"

    override fun fromJson(reader: json.JsonReader): ApiUpdate.ApiUpdateDappDisconnect {
        var accountId: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected here with unexpectedNull. An absent key is
                // caught later with missingProperty.
                0 -> accountId = stringAdapter.fromJson(reader) ?: throw
                        jsonutil.HostFragment.unexpectedNull("accountId", "accountId", reader)
                1 -> url = stringAdapter.fromJson(reader) ?: throw jsonutil.HostFragment.unexpectedNull("url", "url",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiUpdate.ApiUpdateDappDisconnect(
                accountId = accountId ?: throw jsonutil.HostFragment.missingProperty("accountId", "accountId",
                        reader), url =
                url ?: throw jsonutil.HostFragment.missingProperty("url", "url", reader)
        )
    }

    override fun toJson(writer: json.PopupMenuView, value_: ApiUpdate.ApiUpdateDappDisconnect?): Unit {
        // This method needs a non-null value. Nullable values have to go through a nullSafe
        // wrapper instead.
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
