/*
 * Converts ApiTransferPayload by passing every call to a delegate built once from the Moshi
 * instance, the "type" key and its three subclasses.
 */
package app.torrerel.air.walletcore.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** Reads and writes ApiTransferPayload, choosing the subclass by the "type" key. */
class ApiTransferPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTransferPayload>() {
    /**
     * Only the Binary, Base64 and Comment classes listed here are given to the delegate.
     */
    private val delegate = sealedJsonAdapter(
        moshi, ApiTransferPayload::class.java, "type",
        listOf(
            ApiTransferPayload.Binary::class.java,
            ApiTransferPayload.Base64::class.java,
            ApiTransferPayload.Comment::class.java,
        ),
    )

    override fun fromJson(reader: JsonReader): ApiTransferPayload? = delegate.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: ApiTransferPayload?) = delegate.toJson(writer, value)

    override fun toString(): String = "GeneratedSealedJsonAdapter(ApiTransferPayload)"
}
