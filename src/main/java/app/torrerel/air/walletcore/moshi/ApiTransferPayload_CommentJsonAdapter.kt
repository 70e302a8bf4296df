/*
 * Converts a transfer comment to and from JSON; text is required and shouldEncrypt is optional.
 * fromJson tracks in a bit mask whether shouldEncrypt was present. If it was, the constructor is
 * called directly. If not, a cached reflective constructor that takes the mask lets the class
 * apply its default of null for shouldEncrypt.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated adapter for ApiTransferPayload.Comment.
 */
class ApiTransferPayload_CommentJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTransferPayload.Comment>() {
    private val options = JsonReader.Options.of("text", "shouldEncrypt")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shouldEncrypt")

    @Volatile
    private var constructorRef: Constructor<ApiTransferPayload.Comment>? = null

    override fun fromJson(reader: JsonReader): ApiTransferPayload.Comment {
        var text: String? = null
        var shouldEncrypt: Boolean? = null
        // Only bit 1 is ever cleared, for shouldEncrypt. text has no default, so no bit tracks it
        // and bit 0 stays set.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }
                1 -> {
                    shouldEncrypt = booleanAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // goes to the direct constructor.
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bit 1 cleared is -3. For example, {"text":"hi"} leaves the mask at -1 and takes
        // the reflective path.
        if (mask == -3) {
            return ApiTransferPayload.Comment(
                text = text ?: throw Util.missingProperty("text", "text", reader),
                shouldEncrypt = shouldEncrypt
            )
        }
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<ApiTransferPayload.Comment> = constructorRef ?:
            ApiTransferPayload.Comment::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaObjectType,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // text is checked again here because this path skips the check in the direct call, so
        // missing text fails on either path.
        return localConstructor.newInstance(
            text ?: throw Util.missingProperty("text", "text", reader),
            shouldEncrypt,
            mask,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApiTransferPayload.Comment?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("shouldEncrypt")
        booleanAdapter.toJson(writer, value_.shouldEncrypt)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(ApiTransferPayload.Comment)") }
}
