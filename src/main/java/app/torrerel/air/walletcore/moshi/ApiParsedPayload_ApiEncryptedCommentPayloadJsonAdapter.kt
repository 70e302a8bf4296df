/*
 * Converts ApiParsedPayload.ApiEncryptedCommentPayload to and from a JSON object whose single
 * required key, encryptedComment, is kept as a string. Unknown keys are skipped. An explicit null
 * fails during reading, and a missing key fails after the object closes. Writing emits only that
 * key.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class ApiParsedPayload_ApiEncryptedCommentPayloadJsonAdapter(
    moshi: Moshi
) : com.squareup.moshi.JsonAdapter<ApiParsedPayload.ApiEncryptedCommentPayload>() {
    private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("encryptedComment")

    private val stringAdapter: com.squareup.moshi.JsonAdapter<String?> = moshi.adapter<String>(String::class.java, emptySet(), "encryptedComment")

    override fun fromJson(reader: JsonReader): ApiParsedPayload.ApiEncryptedCommentPayload {
        var encryptedComment: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // If the key repeats, each value is checked for null and the last one is kept.
                    encryptedComment = stringAdapter.fromJson(reader)
                    if (encryptedComment == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("encryptedComment", "encryptedComment", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is reached only when the key never appeared, because a present null already threw
        // above. For example, {} throws missingProperty here.
        if (encryptedComment == null) {
            throw com.squareup.moshi.internal.Util.missingProperty("encryptedComment", "encryptedComment", reader)
        }
        return ApiParsedPayload.ApiEncryptedCommentPayload(
            encryptedComment = encryptedComment
        )
    }

    /**
     * Null input throws instead of writing JSON null. Callers that need JSON null must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ApiParsedPayload.ApiEncryptedCommentPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("encryptedComment")
        stringAdapter.toJson(writer, value_.encryptedComment)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(65).append("GeneratedJsonAdapter(ApiParsedPayload.ApiEncryptedCommentPayload)").toString()
    }
}
