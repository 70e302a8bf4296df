/*
 * Converts ApiTokensTransferPayload to and from an eight-key JSON object. customPayload and
 * forwardPayload are optional and may be null, while the other six keys are required. fromJson
 * tracks the optional keys it sees by clearing their bits in an int mask. When both optional keys
 * were seen, it calls the constructor directly; otherwise it calls the Kotlin default-arguments
 * constructor through reflection and caches that constructor in a volatile field. Three adapters
 * cover all eight fields: one for BigInteger and two for String, the second used only for the
 * nullable payloads. toJson writes every key in order, including null optional ones.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigInteger

class ApiParsedPayload_ApiTokensTransferPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiParsedPayload.ApiTokensTransferPayload>() {
    /**
     * The position of each name is both its selectName index and its mask bit: customPayload is 4
     * (0x10) and forwardPayload is 6 (0x40).
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "queryId",
            "amount",
            "destination",
            "responseDestination",
            "customPayload",
            "forwardAmount",
            "forwardPayload",
            "slug",
        )

    /**
     * Shared by queryId, amount and forwardAmount.
     */
    private val queryIdAdapter: JsonAdapter<BigInteger> = moshi.adapter(BigInteger::class.java, emptySet(), "queryId")

    /**
     * Shared by destination, responseDestination and slug, the required String fields.
     */
    private val destinationAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "destination")

    /**
     * Used for customPayload and forwardPayload, whose null results are accepted.
     */
    private val customPayloadAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "customPayload")

    /**
     * Looked up once, on the first decode that lacks an optional key, and then reused; volatile so
     * the stored value is visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<ApiParsedPayload.ApiTokensTransferPayload>? = null

    override fun fromJson(reader: JsonReader): ApiParsedPayload.ApiTokensTransferPayload {
        var queryId: BigInteger? = null
        var amount: BigInteger? = null
        var destination: String? = null
        var responseDestination: String? = null
        var customPayload: String? = null
        var forwardAmount: BigInteger? = null
        var forwardPayload: String? = null
        var slug: String? = null
        // Cleared bits mark parameters that were present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    queryId = queryIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("queryId", "queryId", reader)
                }
                1 ->
                    amount = queryIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)

                2 ->
                    destination = destinationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destination", "destination", reader)

                // responseDestination is required and non-null, like destination, even though it
                // shares that adapter.
                3 ->
                    responseDestination = destinationAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("responseDestination", "responseDestination", reader)

                4 -> {
                    // An explicit null is kept and still clears the bit, so a null customPayload
                    // does not fall back to its default.
                    customPayload = customPayloadAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 ->
                    forwardAmount = queryIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forwardAmount", "forwardAmount", reader)

                6 -> {
                    // Clears bit 6; after both optional keys are seen, the mask is -1 - 16 - 64 =
                    // -81.
                    forwardPayload = customPayloadAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 ->
                    slug = destinationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only -81 means both optional keys appeared. If just customPayload came in, the mask is
        // -17; if just forwardPayload came in, it is -65. Both of those go to the reflective path.
        if (mask == -81) {
            return ApiParsedPayload.ApiTokensTransferPayload(
                queryId = queryId ?: throw Util.missingProperty("queryId", "queryId", reader),
                amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
                destination = destination ?: throw Util.missingProperty("destination", "destination", reader),
                responseDestination = responseDestination
                    ?: throw Util.missingProperty("responseDestination", "responseDestination", reader),
                customPayload = customPayload,
                forwardAmount = forwardAmount
                    ?: throw Util.missingProperty("forwardAmount", "forwardAmount", reader),
                forwardPayload = forwardPayload,
                slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            )
        }
        // The parameter list is the eight field types followed by an int mask and a marker, and it
        // must match the payload's constructor exactly or the lookup throws.
        @Suppress("UNCHECKED_CAST")
        val localConstructor =
            this.constructorRef ?: ApiParsedPayload.ApiTokensTransferPayload::class
                .java.getDeclaredConstructor(BigInteger::class.java, BigInteger::class.java, String::class.java, String::class.java, String::class.java, BigInteger::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also {
                    this.constructorRef = it
                }
        // The set bits in the mask tell the constructor which optional payloads take their
        // defaults; required fields are still checked before the call.
        return localConstructor.newInstance(
            queryId ?: throw Util.missingProperty("queryId", "queryId", reader),
            amount ?: throw Util.missingProperty("amount", "amount", reader),
            destination ?: throw Util.missingProperty("destination", "destination", reader),
            responseDestination
                ?: throw Util.missingProperty("responseDestination", "responseDestination", reader),
            customPayload,
            forwardAmount
                ?: throw Util.missingProperty("forwardAmount", "forwardAmount", reader),
            forwardPayload,
            slug ?: throw Util.missingProperty("slug", "slug", reader),
            mask,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ApiParsedPayload.ApiTokensTransferPayload?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are emitted in declaration order, with nullable payloads passed through
        // their adapter unchanged.
        writer.beginObject()
        writer.name("queryId")
        queryIdAdapter.toJson(writer, value.queryId)
        writer.name("amount")
        queryIdAdapter.toJson(writer, value.amount)
        writer.name("destination")
        destinationAdapter.toJson(writer, value.destination)
        writer.name("responseDestination")
        destinationAdapter.toJson(writer, value.responseDestination)
        writer.name("customPayload")
        customPayloadAdapter.toJson(writer, value.customPayload)
        writer.name("forwardAmount")
        queryIdAdapter.toJson(writer, value.forwardAmount)
        writer.name("forwardPayload")
        customPayloadAdapter.toJson(writer, value.forwardPayload)
        writer.name("slug")
        destinationAdapter.toJson(writer, value.slug)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiParsedPayload.ApiTokensTransferPayload)"
}
